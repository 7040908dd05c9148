package prilanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the real RanMon window, started by PrilaNor.main, against a web site on 127.0.0.1:80. */
class PrilaNorTest {

    /**
     * Shared by all tests: created and started once in startSite, stopped in stopSite.
     */
    static HttpServer site;
    /**
     * Status codes for the next responses, taken one per request in arrival order; for example,
     * queuing 200 then 500 makes the first connection OK and the second DEAD.
     */
    static final Queue<Integer> codes = new ConcurrentLinkedQueue<>();
    /**
     * Counts every request the site receives, so a test can prove that invalid input made no
     * connection or that a pause held the count.
     */
    static final AtomicInteger requests = new AtomicInteger();
    PrilaNor frame;

    @BeforeAll
    static void startSite() throws Exception {
        // Backlog 0 asks for the system default; if the port cannot be bound, the whole class
        // fails here.
        site = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        site.createContext("/", exchange -> {
            requests.incrementAndGet();
            // poll returns null on an empty queue, which the next lines turn into status 200.
            Integer code = codes.poll();
            byte[] page = "<html>RanMon</html>".getBytes();
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            // The declared length is the page's byte count, so the client reads a fixed-length
            // body.
            exchange.sendResponseHeaders(code == null ? 200 : code, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
    }

    @AfterAll
    static void stopSite() {
        site.stop(0);
    }

    @BeforeEach
    void startProgram() {
        // Both are cleared because the server outlives each test; leftover codes would shift the
        // statuses the next test sees.
        codes.clear();
        requests.set(0);
        PrilaNor.main(new String[0]);
        // main returns no frame, so it is looked up by polling Frame.getFrames for a showing
        // PrilaNor, for up to ten seconds.
        frame = waitFor(() -> (PrilaNor) Arrays.stream(Frame.getFrames())
                .filter(f -> f instanceof PrilaNor && f.isShowing()).findFirst().orElse(null));
    }

    @AfterEach
    void closeWindows() {
        // Drops any recording manager installed by a test, so later tests repaint through a
        // default manager.
        RepaintManager.setCurrentManager(null);
        edt(() -> {
            frame.dispose();
            // Leftover message or file dialogs from a failed test are disposed, so showing()
            // cannot find them in the next test.
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing()) {
                    window.dispose();
                }
            }
        });
    }

    @Test
    void startOpensTheWindowAtRest() {
        assertEquals("RanMon v1.0", frame.getTitle());
        assertTrue(statusIcon().endsWith("/prilanor/neutral.png"));
        assertEquals("0", text("jLabel7"));
        assertEquals("0", text("jLabel8"));
        assertFalse(enabled("jButton3"), "Save Log");
        assertFalse(enabled("jButton4"), "Delete Log");
        assertFalse(enabled("jButton6"), "Reset");
    }

    @Test
    void choosingATopLevelDomainFillsTheDomain() {
        // Each pair is a top-level domain and the name the program must put in the domain field
        // when that entry is selected.
        String[][] presets = {{".com", "google"}, {".net", "montenegro"}, {".org", "mazoretke"}, {".rs", "ninet"},
            {".info", "biblioteka"}, {".co.me", "modro"}, {".hr", "orbis"}, {".me", "alexdoe"}};
        JComboBox<?> domains = field("jComboBox1");
        for (String[] preset : presets) {
            // setSelectedItem runs on the event thread, so the combo's listeners have updated the
            // field before text reads it.
            edt(() -> domains.setSelectedItem(preset[0]));
            assertEquals(preset[1], text("jTextField1"), preset[0]);
        }
    }

    @Test
    void monitorChecksItsInputThenLogsEachConnection() {
        // Collects each component marked dirty from a thread other than the event thread; it is a
        // concurrent set because worker threads may add to it.
        Set<String> offEdt = ConcurrentHashMap.newKeySet();
        RepaintManager.setCurrentManager(new RepaintManager() {
            @Override
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
                if (!SwingUtilities.isEventDispatchThread()) {
                    offEdt.add(Thread.currentThread().getName() + " repaints " + c.getClass().getSimpleName());
                }
                super.addDirtyRegion(c, x, y, w, h);
            }
        });
        String positive = "WARNING: Frequency check and connection number must be INTEGER POSITIVE NUMBER, for example: 5,100 ";
        // An empty frequency gives the incomplete-fields warning, while "0" and "two" give the
        // positive-number warning; none of these starts a connection.
        fill("alexdoe", "", "2");
        click("jButton1");
        assertEquals("WARNING: You have not completed all your fields.Try again.", answerDialog());
        fill("alexdoe", "0", "2");
        click("jButton1");
        assertEquals(positive, answerDialog());
        fill("alexdoe", "1", "two");
        click("jButton1");
        assertEquals(positive, answerDialog());
        assertEquals("START MONITOR", text("jButton1"));
        assertEquals(0, requests.get());

        // A host that does not resolve gives the host error, makes no request, and the window
        // returns to its start state.
        fill("nowhere", "1", "2");
        click("jButton1");
        assertTrue(answerDialog().startsWith("HOST ERROR: The host you entered does not exist"));
        waitFor(() -> text("jButton1").equals("START MONITOR") && enabled("jTextField1"));
        assertEquals(0, requests.get());

        // Two queued codes make the two connections OK then DEAD, so each counter ends at 1, the
        // status icon shows failure and the progress bar reaches 100.
        codes.add(200);
        codes.add(500);
        fill("alexdoe", "1", "2");
        click("jButton1");
        assertEquals("INFORMATION: The monitoring is completed ", answerDialog());
        String log = text("jTextArea1");
        assertTrue(log.contains("Host:  www.alexdoe.me,  IP:  127.0.0.1"), log);
        assertTrue(log.contains("http://www.alexdoe.me     OK     200"), log);
        assertTrue(log.contains("http://www.alexdoe.me     DEAD     500"), log);
        assertEquals(2, requests.get());
        assertEquals("1", text("jLabel7"));
        assertEquals("1", text("jLabel8"));
        assertEquals("failed.png", statusIcon());
        assertEquals(100, onEdt(() -> this.<JProgressBar>field("jProgressBar1").getValue()));
        waitFor(() -> text("jButton1").equals("START MONITOR") && enabled("jTextField1"));
        // Proves that every repaint during the whole run was requested on the event thread.
        assertTrue(offEdt.isEmpty(), "the window is only touched on the event thread: " + offEdt);
    }

    @Test
    void pauseStopsTheConnectionsAndContinueFinishesThem() {
        fill("alexdoe", "1", "3");
        click("jButton1");
        // Waits for the first connection before pausing, so the pause lands between the first and
        // second requests.
        waitFor(() -> requests.get() == 1);
        click("jButton1");
        waitFor(() -> text("jButton1").equals("CONTINUE MONITOR"));
        assertTrue(enabled("jButton6") && enabled("jButton3") && enabled("jButton4"), "Reset, Save and Delete Log");
        // Sleeping 2.5 s and still finding one request shows that no connection ran while paused.
        sleep(2500);
        assertEquals(1, requests.get());

        // Continue runs the two remaining connections, 1 + 2 = 3 requests; all are answered 200,
        // so the status icon shows success.
        click("jButton1");
        assertEquals("INFORMATION: The monitoring is completed ", answerDialog());
        assertEquals(3, requests.get());
        assertEquals("3", text("jLabel7"));
        assertEquals("passed.png", statusIcon());
        waitFor(() -> text("jButton1").equals("START MONITOR"));
    }

    @Test
    void resetWhilePausedClearsTheReport() {
        fill("alexdoe", "1", "3");
        click("jButton1");
        // Waits on the counter rather than the request count, so the report is written before
        // Reset clears it.
        waitFor(() -> text("jLabel7").equals("1"));
        click("jButton1");
        waitFor(() -> text("jButton1").equals("CONTINUE MONITOR"));
        click("jButton6");
        waitFor(() -> text("jButton1").equals("START MONITOR"));
        assertEquals("", text("jTextArea1"));
        assertEquals("0", text("jLabel7"));
        assertEquals("0", text("jLabel8"));
        assertEquals(0, onEdt(() -> this.<JProgressBar>field("jProgressBar1").getValue()));
        assertEquals("neutral.png", statusIcon());
        assertTrue(enabled("jTextField1"));
    }

    @Test
    void saveLogWritesTheLogToTheChosenFile(@TempDir Path folder) throws Exception {
        // Leaves a log with one entry and the log buttons enabled.
        runOneConnection();
        File file = folder.resolve("ranmon.log").toFile();
        click("jButton3");
        // The chooser is found as the first component in a showing dialog's content pane.
        JFileChooser chooser = waitFor(() -> showing(JFileChooser.class));
        edt(() -> {
            // approveSelection acts as pressing Save, and the file must then hold exactly the
            // log's text.
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertEquals("INFORMATION: You saved your monitoring log succesfully ", answerDialog());
        assertEquals(text("jTextArea1"), Files.readString(file.toPath()));

        click("jButton3");
        JFileChooser cancelled = waitFor(() -> showing(JFileChooser.class));
        edt(() -> cancelled.cancelSelection());
        assertEquals("WARNING: The file dialogue iz interrupted. The file is not saved. Try again.", answerDialog());

        // After Delete Log, Save Log warns about the empty log instead of opening a chooser.
        click("jButton4");
        waitFor(() -> text("jTextArea1").isEmpty());
        click("jButton3");
        assertEquals("WARNING: Log is empty ", answerDialog());
    }

    @Test
    void deleteLogEmptiesTheLog() {
        runOneConnection();
        click("jButton4");
        waitFor(() -> text("jTextArea1").isEmpty());
    }

    @Test
    void aboutShowsNameAndVersion() {
        click("jButton2");
        String about = answerDialog();
        assertTrue(about.startsWith("About: ") && about.contains("RanMon") && about.contains("v 1.0"), about);
    }

    @Test
    void minimisingHidesInTheTrayAndOpenBringsTheWindowBack() {
        SystemTray tray = SystemTray.getSystemTray();
        edt(() -> frame.setExtendedState(Frame.ICONIFIED));
        // Yields null until the frame is hidden and a tray icon exists, which keeps waitFor
        // polling; only the first icon is read.
        TrayIcon icon = waitFor(() -> frame.isVisible() || tray.getTrayIcons().length == 0 ? null : tray.getTrayIcons()[0]);
        assertEquals("RanMon v1.0 by Alexdoe", icon.getToolTip());

        // The second popup item is expected to be Open.
        MenuItem open = icon.getPopupMenu().getItem(1);
        assertEquals("Open", open.getLabel());
        edt(() -> {
            // Calling the item's listeners with an ActionEvent acts as choosing Open from the tray
            // menu.
            for (ActionListener listener : open.getActionListeners()) {
                listener.actionPerformed(new ActionEvent(open, ActionEvent.ACTION_PERFORMED, "Open"));
            }
        });
        // Open must both show the frame again and remove the tray icon.
        waitFor(() -> frame.isShowing() && tray.getTrayIcons().length == 0);
    }

    // Exit (button and tray menu) is System.exit(0), which would end this JVM: not tested here.

    private void runOneConnection() {
        // With one connection and an empty code queue, the site answers 200.
        fill("alexdoe", "1", "1");
        click("jButton1");
        assertEquals("INFORMATION: The monitoring is completed ", answerDialog());
        // Waits until Delete Log is enabled and the log holds its final text, so the test's next
        // click sees a settled window.
        waitFor(() -> enabled("jButton4") && text("jTextArea1").contains("POWERED BY ALEXDOE"));
    }

    private void fill(String domain, String frequency, String connections) {
        edt(() -> {
            this.<JTextComponent>field("jTextField1").setText(domain);
            this.<JTextComponent>field("jTextField2").setText(frequency);
            this.<JTextComponent>field("jTextField3").setText(connections);
        });
    }

    private void click(String button) {
        JButton jButton = field(button);
        // invokeLater lets click return at once; a modal dialog opened by the click would
        // otherwise block the test thread inside invokeAndWait.
        SwingUtilities.invokeLater(jButton::doClick);
    }

    /** Waits for the message dialog, answers "title: message" and closes it. */
    private String answerDialog() {
        JOptionPane pane = waitFor(() -> showing(JOptionPane.class));
        JDialog dialog = (JDialog) SwingUtilities.getWindowAncestor(pane);
        // Read on the event thread to build the "title: message" answer the tests compare against.
        String answer = onEdt(() -> dialog.getTitle() + ": " + pane.getMessage());
        // Setting the pane's value closes its dialog as pressing OK would.
        edt(() -> pane.setValue(JOptionPane.OK_OPTION));
        // Waits until the dialog is disposed, so a later showing() cannot find it again.
        waitFor(() -> !dialog.isDisplayable());
        return answer;
    }

    /**
     * Returns the first showing dialog whose first content component has the given type, or null,
     * which waitFor treats as not ready yet.
     */
    private static <T> T showing(Class<T> type) {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                java.awt.Component content = ((JDialog) window).getContentPane().getComponent(0);
                if (type.isInstance(content)) {
                    return type.cast(content);
                }
            }
        }
        return null;
    }

    private String statusIcon() {
        // The icon's description identifies which status image is shown; a label without an
        // ImageIcon would throw here.
        return onEdt(() -> ((ImageIcon) this.<JLabel>field("jLabel12").getIcon()).getDescription());
    }

    private String text(String component) {
        return onEdt(() -> {
            // Labels, buttons and text components each declare getText on separate types, hence
            // the casts; any other component throws ClassCastException.
            Object c = field(component);
            return c instanceof JLabel ? ((JLabel) c).getText()
                    : c instanceof AbstractButton ? ((AbstractButton) c).getText() : ((JTextComponent) c).getText();
        });
    }

    private boolean enabled(String component) {
        return onEdt(() -> this.<JComponent>field(component).isEnabled());
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) {
        try {
            // Reads a private field of the frame by name; a wrong name becomes an AssertionError
            // that fails the test.
            java.lang.reflect.Field field = PrilaNor.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(frame);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void edt(Runnable action) {
        onEdt(() -> {
            action.run();
            return null;
        });
    }

    private static <T> T onEdt(Callable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        try {
            // On the event thread the call runs directly, because invokeAndWait throws an Error
            // when called from that thread.
            if (SwingUtilities.isEventDispatchThread()) {
                return call.call();
            }
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(call.call());
                } catch (Exception e) {
                    // Checked exceptions cannot leave the Runnable, so they are wrapped here and
                    // rethrown as an AssertionError below.
                    throw new RuntimeException(e);
                }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return result.get();
    }

    /** Polls until the condition is true or the value is there, for ten seconds at most. */
    private static <T> T waitFor(Callable<T> condition) {
        // The deadline gives each wait ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            T value = onEdt(condition);
            // A value counts as ready when it is neither null nor Boolean.FALSE, so one helper
            // serves both lookups and boolean conditions; for example, TRUE is returned as is.
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            // Polls every 50 ms, about 200 times before the deadline.
            sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt during a wait fails the test instead of being ignored.
            throw new AssertionError(e);
        }
    }
}
