/*
 * A Swing window that checks whether a web address answers. It opens a set number of HTTP
 * connections to it, one at a time, with a fixed number of seconds between them, and counts the
 * successes and failures. The START button creates a Nit, whose own thread runs the loop. The same
 * button then pauses and resumes that thread through a flag guarded by the Nit's monitor, with
 * wait/notify. The worker hands every widget change to the event thread with
 * SwingUtilities.invokeLater. System.out and System.err are redirected into the log area, so the
 * report lines printed by the worker become the visible log. Minimising the window hides it behind
 * a system tray icon.
 */
package prilanor;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * The frame owns every widget and the single current worker; the inner classes reach those widgets
 * directly through the enclosing instance.
 */
public class PrilaNor extends javax.swing.JFrame {

    /**
     * The worker from the latest START click; it stays null until the first valid start, and the
     * Pause, Continue and Reset handlers call into it.
     */
    Nit nit;
    /**
     * Built only when the platform supports a tray; it is added to the tray on minimise and
     * removed on restore.
     */
    TrayIcon trayIcon;
    SystemTray tray;

    /**
     * Order matters: the widgets must exist before myInitComponents wires them and before the
     * streams are redirected into jTextArea1.
     */
    public PrilaNor() {
        initComponents();
        // Disables Reset, Save Log and Delete Log until a run is paused or finished.
        myInitComponents();
        // From here on, every System.out and System.err print, including the worker's report
        // lines, is appended to the log area.
        redirectSystemStreams();
        //Set the maximum value of the progress bar
        jProgressBar1.setMaximum(100);
        //Check the SystemTray is supported
        if (SystemTray.isSupported()) {
            // The tray setup below only runs when SystemTray.isSupported() is true; otherwise tray
            // and trayIcon stay null.
            tray = SystemTray.getSystemTray();
            // The image is read from a relative path, so it resolves against the process working
            // directory, not the classpath.
            Image image = Toolkit.getDefaultToolkit().getImage("icon.png");
            ActionListener exitListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Ends the whole process, including any monitoring thread that is still
                    // running or paused.
                    System.exit(0);
                }
            };
            PopupMenu popup = new PopupMenu();
            MenuItem defaultItem = new MenuItem("Exit");
            defaultItem.addActionListener(exitListener);
            popup.add(defaultItem);
            // The same variable is reused for the second menu item once the first has been added
            // to the popup.
            defaultItem = new MenuItem("Open");
            defaultItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    setVisible(true);
                    // Going back to NORMAL reaches the NORMAL branch of the state listener below,
                    // which takes the icon out of the tray again.
                    setExtendedState(JFrame.NORMAL);
                }
            });
            popup.add(defaultItem);
            // The icon is only created here and is not shown; the window state listener adds it
            // when the frame is minimised.
            trayIcon = new TrayIcon(image, "RanMon v1.0 by Alexdoe", popup);
            trayIcon.setImageAutoSize(true);
        }
        // Turns minimise and restore into hide-to-tray and show-from-tray by reacting to the
        // extended window state.
        this.addWindowStateListener(new WindowStateListener() {
            public void windowStateChanged(WindowEvent e) {
                if (e.getNewState() == Frame.ICONIFIED) {
                    try {
                        // If the tray refuses the icon, the AWTException skips setVisible(false),
                        // so the window stays visible and nothing is reported.
                        tray.add(trayIcon);
                        setVisible(false);
                    } catch (AWTException ex) {
                    }
                }
                // Extended state is a bit mask, so minimising a maximised window reports ICONIFIED
                // | MAXIMIZED_BOTH (1 | 6 = 7). That does not equal ICONIFIED alone and needs its
                // own test.
                if (e.getNewState() == (Frame.ICONIFIED | Frame.MAXIMIZED_BOTH)) {
                    try {
                        tray.add(trayIcon);
                        setVisible(false);
                    } catch (AWTException ex) {
                    }
                }
                // Restoring to maximised or to normal both take the tray icon away and show the
                // frame again.
                if (e.getNewState() == Frame.MAXIMIZED_BOTH) {
                    tray.remove(trayIcon);
                    setVisible(true);
                }
                if (e.getNewState() == Frame.NORMAL) {
                    tray.remove(trayIcon);
                    setVisible(true);
                }
            }
        });
    }

    /**
     * The worker thread calls this through the redirected streams, so the append is queued on the
     * event thread rather than touching the text area directly.
     */
    private void updateTextArea(final String text) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                jTextArea1.append(text);
            }
        });
    }

    /**
     * Replaces the JVM-wide standard streams with one anonymous stream that writes straight into
     * the log area, one string per write call.
     */
    private void redirectSystemStreams() {
        OutputStream out = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                // A single byte becomes a single char, with no charset decoding.
                updateTextArea(String.valueOf((char) b));
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // Bulk writes are decoded with the platform default charset before being appended.
                updateTextArea(new String(b, off, len));
            }

            @Override
            public void write(byte[] b) throws IOException {
                // Sends whole-array writes through the offset/length overload so they are handled
                // in one place.
                write(b, 0, b.length);
            }
        };

        // The two PrintStreams share the same sink; only System.err is created with autoflush on.
        System.setOut(new PrintStream(out, false));
        System.setErr(new PrintStream(out, true));
    }

    private void myInitComponents() {
        // Picking a domain suffix replaces the host text with a preset name; see
        // ItemChangeListener.
        jComboBox1.addItemListener(new ItemChangeListener());
        // Reset stays disabled until a run is paused, so its call to nit.mojSuspend() always has a
        // worker to act on.
        jButton6.setEnabled(false);
        jButton3.setEnabled(false);
        jButton4.setEnabled(false);
    }

    /**
     * Fills jTextField1 with a preset host name for each suffix in jComboBox1; the user can still
     * type over it afterwards.
     */
    public class ItemChangeListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent ie) {

            // A selection change fires a DESELECTED event for the old item and a SELECTED event
            // for the new one, and only the new one is acted on.
            if (ie.getStateChange() == ItemEvent.SELECTED) {
                String item = (String) ie.getItem();

                // Each of the eight entries in the combo model has a branch here; any other value
                // leaves the text field unchanged.
                if (item.equals(".me")) {
                    jTextField1.setText("alexdoe");
                } else if (item.equals(".com")) {
                    jTextField1.setText("google");
                } else if (item.equals(".net")) {
                    jTextField1.setText("montenegro");
                } else if (item.equals(".org")) {
                    jTextField1.setText("mazoretke");
                } else if (item.equals(".info")) {
                    jTextField1.setText("biblioteka");
                } else if (item.equals(".co.me")) {
                    jTextField1.setText("modro");
                } else if (item.equals(".rs")) {
                    jTextField1.setText("ninet");
                } else if (item.equals(".hr")) {
                    jTextField1.setText("orbis");
                }
            }
        }
    }

    /**
     * One monitoring run. The constructor starts a thread on this Runnable. suspenduj is the pause
     * flag, and the thread waits on this object's monitor while the flag is set.
     */
    class Nit implements Runnable {

        /**
         * Used as the thread's name.
         */
        String ime;
        Thread t;
        /**
         * When true, the worker parks in wait() after finishing its current connection and sleep.
         */
        boolean suspenduj;

        /**
         * Starts the thread before returning, so the loop may already be running when the caller
         * stores the reference.
         */
        Nit(String ime_niti) {

            ime = ime_niti;
            t = new Thread(this, ime);
            suspenduj = false;
            t.start();
        }

        /**
         * Locks the controls, reads the settings once, checks that the host resolves, and then
         * runs the connect loop. At the end it restores the controls; a lookup failure restores
         * them early instead.
         */
        public void run() {

            try {
                //Handling button events and Enable/Disable controls
                //START MONITOR
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        jButton1.setBackground(new Color(255, 51, 51));
                        jButton1.setText("PAUSE MONITOR");
                        jTextField1.setEnabled(false);
                        jTextField2.setEnabled(false);
                        jTextField3.setEnabled(false);
                        jComboBox1.setEnabled(false);
                        jComboBox2.setEnabled(false);
                        jComboBox3.setEnabled(false);
                        jButton3.setEnabled(false);
                        jButton4.setEnabled(false);
                        jButton2.setEnabled(true);
                        jButton5.setEnabled(true);
                        jButton6.setEnabled(false);
                    }
                });

                //Defining variables used in the monitoring segment of the report
                int uspjesne_konekcije = 0;
                int neuspjesne_konekcije = 0;
                // A connect timeout in milliseconds, taken from the fixed list of 1000 to 5000.
                int konek_timeout = Integer.parseInt(jComboBox2.getModel().getSelectedItem().toString());
                String adresa = jComboBox3.getModel().getSelectedItem().toString() + "www." + jTextField1.getText() + jComboBox1.getModel().getSelectedItem().toString();
                String inet_adresa = jTextField1.getText() + jComboBox1.getModel().getSelectedItem().toString();
                // Both values were already checked as positive integers by the START handler
                // before this Nit was created.
                int ucestalost = Integer.parseInt(jTextField2.getText());
                int broj_konekcija = Integer.parseInt(jTextField3.getText());

                //Check whether is the server we are monitoring present on the Internet
                InetAddress ispitaj = InetAddress.getByName(inet_adresa);
                // A placeholder code. If a connection fails before any status arrives, the DEAD
                // line prints this value.
                int responseCode = HttpURLConnection.HTTP_NOT_FOUND;

                // Title in the report
                System.out.println("   START MONITOR:    Host:  www." + inet_adresa + ",  IP:  " + ispitaj.getHostAddress());
                System.out.println();

                //Monitoring...
                for (int i = 1; i <= broj_konekcija; i++) {
                    try {
                        URL url = new URL(adresa);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // Only the connect phase is bounded by konek_timeout.
                        connection.setConnectTimeout(konek_timeout);
                        // Sends the request. Any status code, including error codes, comes back
                        // here as a number without throwing.
                        responseCode = connection.getResponseCode();
                        String date = String.format("%ta %<tb %<td %<tT", new Date());

                        //PASSED CONNECTION
                        connection.getContent();
                        System.out.println("   " + date + "     " + adresa + "     " + "OK" + "     " + responseCode);
                        // Integer percent of the run done: i = 3 of 10 gives 30, and i = 1 of 3
                        // gives 33.
                        final int napredak = i * 100 / broj_konekcija;
                        uspjesne_konekcije++;
                        // Copied into final locals so the anonymous Runnable can capture them.
                        final String uspjesne = String.valueOf(uspjesne_konekcije);
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                jProgressBar1.setValue(napredak);
                                // Loaded from a relative path in the working directory, unlike the
                                // starting icon, which comes from a classpath resource.
                                ImageIcon icon_uspjesno = new ImageIcon("passed.png");
                                jLabel12.setIcon(icon_uspjesno);
                                jLabel7.setText(uspjesne);
                            }
                        });
                        connection.disconnect();
                        connection = null;
                        url = null;
                        // Puts the placeholder back, so a later failure with no reply does not
                        // print this success's code.
                        responseCode = HttpURLConnection.HTTP_NOT_FOUND;

                        //Waiting for the next connect
                        try {
                            // The frequency is in seconds; 5 becomes a 5000 ms pause before the
                            // next connection.
                            Thread.sleep(ucestalost * 1000);
                        } catch (Exception ex) {
                            System.out.println("   WARNING: The monitoring thread is broken ");
                        }

                        // The segment of the code that supports threads pause while monitoring
                        synchronized (this) {
                            // A loop rather than an if, so the thread only goes on once the flag
                            // is really cleared.
                            while (suspenduj) {
                                wait();
                            }
                        }
                    } catch (Exception e) {

                        //FAILED CONNECTION
                        String date = String.format("%ta %<tb %<td %<tT", new Date());
                        System.out.println("   " + date + "     " + adresa + "     " + "DEAD" + "     " + responseCode);
                        neuspjesne_konekcije++;
                        final String neuspjesne = String.valueOf(neuspjesne_konekcije);
                        // Progress also moves on failures, so the bar reflects attempts, not
                        // successes.
                        final int napredak = i * 100 / broj_konekcija;
                        SwingUtilities.invokeLater(new Runnable() {
                            @Override
                            public void run() {
                                ImageIcon icon_neuspjesno = new ImageIcon("failed.png");
                                jLabel12.setIcon(icon_neuspjesno);
                                jLabel8.setText(neuspjesne);
                                jProgressBar1.setValue(napredak);
                            }
                        });


                        //Waiting for the next connect
                        try {
                            // The same wait between attempts as in the success path, so failures
                            // do not speed up the schedule.
                            Thread.sleep(ucestalost * 1000);
                        } catch (Exception ex) {
                            System.out.println("   WARNING: The monitoring thread is broken ");
                        }

                        // The segment of the code that supports threads pause while monitoring
                        synchronized (this) {
                            while (suspenduj) {
                                try {
                                    wait();
                                } catch (InterruptedException ex) {
                                    System.out.println("   WARNING: The monitoring thread is broken ");
                                }
                            }
                        }
                    }
                }

                //The monitoring of the number of desired connections is completed (broj konekcija)
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        jProgressBar1.setValue(100);
                        // The dialog is modal on the event thread, so the footer lines and the
                        // control re-enabling below only happen after the user closes it.
                        JOptionPane.showMessageDialog(null, "The monitoring is completed ", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);

                        System.out.println();
                        System.out.println("   RanMon v1.0. POWERED BY ALEXDOE.");
                        //Handling button events and Enable/Disable controls

                        jTextField1.setEnabled(true);
                        jTextField2.setEnabled(true);
                        jTextField3.setEnabled(true);
                        jComboBox1.setEnabled(true);
                        jComboBox2.setEnabled(true);
                        jComboBox3.setEnabled(true);
                        // Save and Delete Log become usable. Reset is not touched and stays
                        // disabled as set at the start.
                        jButton3.setEnabled(true);
                        jButton4.setEnabled(true);
                        jButton2.setEnabled(true);
                        jButton5.setEnabled(true);
                        jButton1.setBackground(new Color(67, 173, 242));
                        jButton1.setText("START MONITOR");


                        //New line for the next call of the constructor (START MONITOR)
                        System.out.println();
                    }
                });


            } catch (UnknownHostException ex) {

                //The host is not exists or there is no access to the Internet..

                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        jTextField1.setEnabled(true);
                        jTextField2.setEnabled(true);
                        jTextField3.setEnabled(true);
                        jComboBox1.setEnabled(true);
                        jComboBox2.setEnabled(true);
                        jComboBox3.setEnabled(true);
                        jButton3.setEnabled(true);
                        jButton4.setEnabled(true);
                        jButton2.setEnabled(true);
                        jButton5.setEnabled(true);
                        // Returns the button to its idle colour and label so the next click goes
                        // to the START branch again.
                        jButton1.setBackground(new Color(67, 173, 242));
                        JOptionPane.showMessageDialog(null, "The host you entered does not exist or maybe you are not connected to the Internet. ", "HOST ERROR", JOptionPane.WARNING_MESSAGE);
                        jButton1.setText("START MONITOR");
                    }
                });
            }
        }

        /**
         * Sets the flag; the worker only notices it at its next pause check.
         */
        void mojSuspend() {

            suspenduj = true;
        }

        /**
         * Synchronized because notify() requires holding the monitor that the worker waits on.
         * Clearing the flag inside the same lock means the worker's loop test sees false.
         */
        synchronized void mojResume() {

            suspenduj = false;
            notify();
        }
    }

    /**
     * Creates, styles and places every widget with a GroupLayout. Widget defaults set here (host
     * text, frequency 5, count 10, timeout list, schemes) are the values the first run uses unless
     * the user edits them.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jLabel2 = new JLabel();
        jComboBox1 = new JComboBox<>();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jSeparator1 = new JSeparator();
        jButton1 = new JButton();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jButton2 = new JButton();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jProgressBar1 = new JProgressBar();
        jLabel9 = new JLabel();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jButton5 = new JButton();
        jLabel10 = new JLabel();
        jComboBox2 = new JComboBox<>();
        jLabel11 = new JLabel();
        jComboBox3 = new JComboBox<>();
        jButton6 = new JButton();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();

        // Closing the window ends the process instead of minimising to the tray; only minimising
        // uses the tray.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("RanMon v1.0");
        setIconImage(Toolkit.getDefaultToolkit().getImage("icon.png"));
        setResizable(false);

        // Read-only, so the log only changes through the redirected streams, Delete Log and Reset.
        jTextArea1.setEditable(false);
        jTextArea1.setColumns(20);
        jTextArea1.setFont(new Font("Verdana", 0, 12)); // NOI18N
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jLabel1.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel1.setForeground(new Color(51, 51, 51));
        jLabel1.setText("Choose domain:");

        jTextField1.setFont(new Font("Verdana", 0, 14)); // NOI18N
        jTextField1.setForeground(new Color(51, 51, 51));
        jTextField1.setHorizontalAlignment(JTextField.CENTER);
        // Matches the ItemChangeListener preset for the first suffix, which is selected by
        // default, so the form starts consistent.
        jTextField1.setText("alexdoe");
        jTextField1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });

        jLabel2.setFont(new Font("Verdana", 0, 14)); // NOI18N
        jLabel2.setForeground(new Color(51, 51, 51));
        jLabel2.setText("www.");
        jLabel2.setToolTipText("");

        jComboBox1.setFont(new Font("Verdana", 0, 14)); // NOI18N
        jComboBox1.setForeground(new Color(51, 51, 51));
        // The order here sets the default selection (the first entry); each entry has a matching
        // preset in ItemChangeListener.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{".me", ".com", ".net", ".org", ".rs", ".info", ".co.me", ".hr"}));

        jLabel3.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel3.setForeground(new Color(51, 51, 51));
        jLabel3.setText("Frequency:");

        jLabel4.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel4.setForeground(new Color(51, 51, 51));
        jLabel4.setText("sec");

        jButton1.setBackground(new Color(66, 173, 242));
        jButton1.setFont(new Font("Century Gothic", 1, 20)); // NOI18N
        jButton1.setForeground(new Color(255, 255, 255));
        jButton1.setText("START MONITOR");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel5.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel5.setForeground(new Color(51, 51, 51));
        jLabel5.setText("PASSED connections:");

        jLabel6.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel6.setForeground(new Color(51, 51, 51));
        jLabel6.setText("FAILED connections:");

        jButton2.setFont(new Font("Century Gothic", 0, 14)); // NOI18N
        jButton2.setForeground(new Color(102, 102, 102));
        jButton2.setText("About");
        jButton2.setToolTipText("");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel7.setFont(new Font("Verdana", 1, 26)); // NOI18N
        jLabel7.setForeground(new Color(51, 153, 255));
        jLabel7.setText("0");

        jLabel8.setFont(new Font("Verdana", 1, 26)); // NOI18N
        jLabel8.setForeground(new Color(255, 51, 51));
        jLabel8.setText("0");

        jProgressBar1.setFont(new Font("Verdana", 1, 12)); // NOI18N
        jProgressBar1.setStringPainted(true);

        jLabel9.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel9.setForeground(new Color(51, 51, 51));
        jLabel9.setText("No. of HTTP connections:");

        jTextField2.setFont(new Font("Verdana", 0, 14)); // NOI18N
        jTextField2.setForeground(new Color(51, 51, 51));
        jTextField2.setHorizontalAlignment(JTextField.RIGHT);
        // Default seconds between connections.
        jTextField2.setText("5");

        jTextField3.setFont(new Font("Verdana", 0, 14)); // NOI18N
        jTextField3.setForeground(new Color(51, 51, 51));
        jTextField3.setHorizontalAlignment(JTextField.RIGHT);
        // Default number of connections in a run.
        jTextField3.setText("10");
        jTextField3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jTextField3ActionPerformed(evt);
            }
        });

        jButton3.setFont(new Font("Century Gothic", 0, 14)); // NOI18N
        jButton3.setForeground(new Color(102, 102, 102));
        jButton3.setText("Save Log");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setFont(new Font("Century Gothic", 0, 14)); // NOI18N
        jButton4.setForeground(new Color(102, 102, 102));
        jButton4.setText("Delete Log");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });

        jButton5.setFont(new Font("Century Gothic", 0, 14)); // NOI18N
        jButton5.setForeground(new Color(102, 102, 102));
        jButton5.setText("Exit");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });

        jLabel10.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel10.setForeground(new Color(51, 51, 51));
        jLabel10.setText("Connect. timeout:");

        jComboBox2.setFont(new Font("Verdana", 0, 14)); // NOI18N
        // Milliseconds, passed to Integer.parseInt in Nit.run, so every entry must be a plain
        // integer.
        jComboBox2.setModel(new DefaultComboBoxModel<>(new String[]{"1000", "2000", "3000", "4000", "5000"}));

        jLabel11.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel11.setForeground(new Color(51, 51, 51));
        jLabel11.setText("ms");

        jComboBox3.setFont(new Font("Verdana", 0, 14)); // NOI18N
        jComboBox3.setModel(new DefaultComboBoxModel<>(new String[]{"http://", "https://"}));

        jButton6.setFont(new Font("Century Gothic", 0, 14)); // NOI18N
        jButton6.setForeground(new Color(102, 102, 102));
        jButton6.setText("Reset");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });

        // The starting status icon comes from the classpath, while the worker and Reset later load
        // icons from files in the working directory.
        jLabel12.setIcon(new ImageIcon(getClass().getResource("/prilanor/neutral.png"))); // NOI18N

        jLabel13.setFont(new Font("Verdana", 1, 14)); // NOI18N
        jLabel13.setForeground(new Color(51, 51, 51));
        jLabel13.setText("STATUS:");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The left column stacks the form, the start button, the status and counters, and the
        // progress bar. The log area sits to the right, with the Save/Delete/Reset/Exit buttons
        // below it.
        layout.setHorizontalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jLabel1))
                .addGroup(layout.createSequentialGroup()
                .addGap(116, 116, 116)
                .addComponent(jButton2))
                .addGroup(layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jLabel9)
                .addGap(18, 18, 18)
                .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jLabel10)
                .addGap(18, 18, 18)
                .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jLabel11))
                .addGroup(layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jLabel3)
                .addGap(10, 10, 10)
                .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel4))
                .addGroup(layout.createSequentialGroup()
                .addGap(49, 49, 49)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 324, GroupLayout.PREFERRED_SIZE))
                .addGroup(layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(jLabel6)
                .addGap(43, 43, 43)
                .addComponent(jLabel8))
                .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                .addComponent(jLabel13)
                .addGap(29, 29, 29)
                .addComponent(jLabel12))
                .addComponent(jLabel5))
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel7)))))
                .addGap(8, 8, 8))
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(13, 13, 13)
                .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(jSeparator1, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 355, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jButton3)
                .addGap(18, 18, 18)
                .addComponent(jButton4)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton6)
                .addGap(33, 33, 33)
                .addComponent(jButton5))
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 496, GroupLayout.PREFERRED_SIZE))
                .addGap(13, 13, 13))
                );
        // The vertical groups align each label with its field on the baseline, and put the button
        // row under both columns.
        layout.setVerticalGroup(
                layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel4))
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel9)
                .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(25, 25, 25)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel10)
                .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel11))
                .addGap(43, 43, 43)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addGap(39, 39, 39)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(jLabel12)
                .addComponent(jLabel13))
                .addGap(19, 19, 19)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel5)
                .addComponent(jLabel7))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel6)
                .addComponent(jLabel8))
                .addGap(27, 27, 27)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 34, GroupLayout.PREFERRED_SIZE))
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 568, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 30, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jButton2)
                .addComponent(jButton3)
                .addComponent(jButton4)
                .addComponent(jButton5)
                .addComponent(jButton6))
                .addContainerGap())
                );

        // Sizes the frame to the layout's preferred sizes; with resizing turned off, this size
        // stays fixed.
        pack();
    }

    private void jTextField1ActionPerformed(ActionEvent evt) {
    }

    /**
     * The button's label acts as the state: START begins a run, PAUSE suspends it and CONTINUE
     * resumes it. The worker and Reset also rewrite the label, which moves this handler to another
     * branch.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        if (jButton1.getText().equals(
                "START MONITOR")) {
            // The counters and status icon are cleared on each start, but the log area is kept, so
            // reports from several runs follow one another.
            jLabel7.setText("0");
            jLabel8.setText("0");
            ImageIcon icon_neutralan = new ImageIcon("neutral.png");
            jLabel12.setIcon(icon_neutralan);
            //Check for an empty fields
            String domen = jTextField1.getText();
            String ucest_provjere = jTextField2.getText();
            String kon_broj = jTextField3.getText();
            // Blank or whitespace-only fields are rejected before any parsing.
            if (domen == null
                    || domen.trim().equals("") || ucest_provjere == null || ucest_provjere.trim().equals("") || kon_broj == null || kon_broj.trim().equals("")) {
                JOptionPane.showMessageDialog(null, "You have not completed all your fields.Try again.", "WARNING", JOptionPane.WARNING_MESSAGE);
            } else {
                //Check input parameters for negative and incorrect values
                try {
                    // A value with surrounding spaces passes the blank check but fails here, so "
                    // 5" shows the integer warning.
                    int int_ucest = Integer.parseInt(ucest_provjere);
                    int int_kon = Integer.parseInt(kon_broj);

                    // Zero and negative values are rejected, so the worker always gets at least
                    // one connection and a positive wait.
                    if (int_ucest > 0 && int_kon > 0) {
                        // Each start builds a new worker and replaces the reference, so later
                        // Pause, Continue and Reset calls act on this latest one.
                        nit = new Nit("mojanit");
                        // Set at once, so a quick second click already goes to the PAUSE branch
                        // before the worker's own invokeLater has run.
                        jButton1.setText("PAUSE MONITOR");
                    } else {
                        JOptionPane.showMessageDialog(null, "Frequency check and connection number must be INTEGER POSITIVE NUMBER, for example: 5,100 ", "WARNING", JOptionPane.WARNING_MESSAGE);
                    }

                } catch (NumberFormatException nf) {
                    JOptionPane.showMessageDialog(null, "Frequency check and connection number must be INTEGER POSITIVE NUMBER, for example: 5,100 ", "WARNING", JOptionPane.WARNING_MESSAGE);

                }
            }

            // PAUSE MONITOR
        } else if (jButton1.getText().equals("PAUSE MONITOR")) {
            // While paused, the settings stay locked, but Save, Delete Log and Reset become
            // available.
            jButton1.setBackground(new Color(67, 173, 242));
            jButton1.setText("CONTINUE MONITOR");
            jTextField1.setEnabled(false);
            jTextField2.setEnabled(false);
            jTextField3.setEnabled(false);
            jComboBox1.setEnabled(false);
            jComboBox2.setEnabled(false);
            jComboBox3.setEnabled(false);
            jButton3.setEnabled(true);
            jButton4.setEnabled(true);
            jButton2.setEnabled(true);
            jButton5.setEnabled(true);
            jButton6.setEnabled(true);
            // Runs on the event thread and returns at once; the worker parks after its current
            // connection and sleep.
            nit.mojSuspend();

            //CONTINUE MONITOR
        } else if (jButton1.getText().equals("CONTINUE MONITOR")) {
            jButton1.setBackground(new Color(255, 51, 51));
            jButton1.setText("PAUSE MONITOR");
            jTextField1.setEnabled(false);
            jTextField2.setEnabled(false);
            jTextField3.setEnabled(false);
            jComboBox1.setEnabled(false);
            jComboBox2.setEnabled(false);
            jComboBox3.setEnabled(false);
            jButton3.setEnabled(false);
            jButton4.setEnabled(false);
            jButton2.setEnabled(true);
            jButton5.setEnabled(true);
            jButton6.setEnabled(false);
            // Wakes the parked worker. The controls are returned to the same locked state the
            // worker sets at the start of a run.
            nit.mojResume();
        }
    }

    /**
     * Only clears the log text; the counters, progress bar and worker are left as they are.
     */
    private void jButton4ActionPerformed(ActionEvent evt) {
        jTextArea1.setText("");
    }

    /**
     * Writes the current log text to a file chosen by the user, after first refusing a blank log.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        String area = jTextArea1.getText();
        if (area == null
                || area.trim().equals("")) {
            JOptionPane.showMessageDialog(null, "Log is empty ", "WARNING", JOptionPane.WARNING_MESSAGE);
        } else {
            JFileChooser fileChooser = new JFileChooser();
            // The dialog result is not checked. On cancel, getSelectedFile() returns null, and the
            // FileWriter constructor then throws the NullPointerException handled below.
            fileChooser.showSaveDialog(this);
            File file = fileChooser.getSelectedFile();
            // FileWriter without the append flag replaces any existing content; try-with-resources
            // closes the writer on both success and failure.
            try (BufferedWriter bw = new BufferedWriter(new FileWriter(file))) {
                bw.write(jTextArea1.getText());
                bw.flush();
                JOptionPane.showMessageDialog(null, "You saved your monitoring log succesfully ", "INFORMATION", JOptionPane.INFORMATION_MESSAGE);
            } catch (IOException e) {
                JOptionPane.showMessageDialog(null, "Error in file subscription. The file is unavailable or available for reading only. Try again", "ERROR", JOptionPane.ERROR_MESSAGE);
            } catch (NullPointerException e) {
                JOptionPane.showMessageDialog(null, "The file dialogue iz interrupted. The file is not saved. Try again.", "WARNING", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Shows static HTML text in a message dialog; JOptionPane renders strings that start with
     * <html> as formatted labels.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        String aboutMessage =
                "<html><body><b style='font-size:15px'>"
                + "RanMon" + "</b><br>" + "v 1.0" + " - April 2013"
                + "<br><br><br>"
                + "RanMon is a lightweight program that provides you with a <br> <br>way to monitor web domain or internet connection uptime."
                + "<br><br><br><br>"
                + "Developed by <b>Alex Doe- Alexdoe</b> (<a href='mailto:alexdoe@mail.example' style='text-decoration: none'>alexdoe@mail.example</a>)<br><br>Dedicated to my uncle..."
                + "<br><br>"
                + "For more information and new versions please visit:<br>"
                + "<a href='http://www.alexdoe.example' style='text-decoration: none'>http://www.alexdoe.example</a>"
                + "<br><br>"
                + "</body></html>";

        // The icon is read from the working directory, like the tray image.
        JOptionPane.showMessageDialog(null, aboutMessage, "About", JOptionPane.INFORMATION_MESSAGE, new ImageIcon("icon.png"));
    }

    private void jButton5ActionPerformed(ActionEvent evt) {
        // Ends the process at once, stopping any running or paused worker without a final report.
        System.exit(0);
    }

    /**
     * Only reachable while a run is paused. It clears the log, counters, progress bar and status,
     * unlocks the settings, and sets the label back to START.
     */
    private void jButton6ActionPerformed(ActionEvent evt) {
        //Reseting controls and report information
        jTextArea1.setText("");
        jComboBox1.setEnabled(true);
        jComboBox2.setEnabled(true);
        jComboBox3.setEnabled(true);
        jTextField1.setEnabled(true);
        jTextField2.setEnabled(true);
        jTextField3.setEnabled(true);
        jLabel7.setText("0");
        jLabel8.setText("0");
        jButton6.setEnabled(false);
        jButton3.setEnabled(false);
        jButton4.setEnabled(false);
        jProgressBar1.setValue(0);
        ImageIcon icon_neutralan = new ImageIcon("neutral.png");
        jLabel12.setIcon(icon_neutralan);
        jButton1.setText("START MONITOR");
        // The worker is already paused, so this keeps it parked in wait(). The next START then
        // builds a new Nit and replaces the reference.
        nit.mojSuspend();
    }

    private void jTextField3ActionPerformed(ActionEvent evt) {
    }

    
    /**
     * Uses the Nimbus look and feel if it is installed, and keeps the default otherwise. The frame
     * is then created on the event thread.
     */
    public static void main(String args[]) {
        try {
            // Stops at the first match; if no installed look and feel is named Nimbus, nothing is
            // changed.
            for (LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // A failure to set the look and feel is only logged, and the window still opens with
            // the default one.
            java.util.logging.Logger.getLogger(PrilaNor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(PrilaNor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(PrilaNor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(PrilaNor.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        // The frame is created and shown on the event dispatch thread, as Swing expects.
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new PrilaNor().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify
   private JButton jButton1;
    /**
     * Opens the about dialog; it stays enabled in every state.
     */
    private JButton jButton2;
    /**
     * Save Log; enabled only while paused or after a run completes.
     */
    private JButton jButton3;
    /**
     * Delete Log; enabled in the same states as Save Log.
     */
    private JButton jButton4;
    private JButton jButton5;
    /**
     * Reset; enabled only while a run is paused.
     */
    private JButton jButton6;
    /**
     * The domain suffix appended after the host text; changing it may replace the host via
     * ItemChangeListener.
     */
    private JComboBox jComboBox1;
    /**
     * The connect timeout in milliseconds.
     */
    private JComboBox jComboBox2;
    private JComboBox jComboBox3;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    /**
     * The status icon, switched between the neutral, passed and failed images.
     */
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    /**
     * The count of successful connections, shown as text and reset on START and Reset.
     */
    private JLabel jLabel7;
    /**
     * The count of failed connections, reset with the passed count.
     */
    private JLabel jLabel8;
    private JLabel jLabel9;
    /**
     * Takes percent values; its maximum is set to 100 in the constructor.
     */
    private JProgressBar jProgressBar1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    /**
     * The sink for the redirected standard streams, and the text that Save Log writes out.
     */
    private JTextArea jTextArea1;
    private JTextField jTextField1;
    /**
     * Seconds to wait between connections.
     */
    private JTextField jTextField2;
    /**
     * How many connections one run makes.
     */
    private JTextField jTextField3;
    // End of variables declaration
}
