/*
 * JUnit tests that drive a fresh window through its public fields and synthetic Swing events, then
 * check the copied PDF files, the lines the desktop handler appends to OPENED, and the text of any
 * dialog shown. Each test starts after OPENED is deleted and disposes its instance afterwards. Two
 * helpers poll for up to ten seconds because the handler writes from another process and dialogs
 * appear on the event thread: assertOpened polls the file and shownPane polls the open windows.
 */
package m2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs M2 as main creates it. The recording handler that surefire registers through the XDG
 * variables appends each path or address that the desktop opens to the file OPENED.
 */
public class M2Test {

    M2 m;

    @Before
    public void start() throws Exception {
        // Removing the record first keeps lines from an earlier test from satisfying assertOpened
        // here.
        new File(System.getenv("OPENED")).delete();
        m = new M2();
    }

    @After
    public void close() {
        m.dispose();
    }

    /** Waits up to ten seconds for the handler to receive the line. */
    static void assertOpened(String line) throws Exception {
        File opened = new File(System.getenv("OPENED"));
        for (int i = 0; i < 100; i++) {
            // The exists check comes first because readAllLines throws until the handler has
            // created the file.
            if (opened.exists() && Files.readAllLines(opened.toPath()).contains(line)) {
                return;
            }
            Thread.sleep(100);
        }
        fail("not opened: " + line);
    }

    File copy(String name) {
        File f = new File(m.path + name);
        // Deleting any earlier copy means the later checks on content, existence or opening see
        // only what this test produced.
        f.delete();
        return f;
    }

    @Test
    public void startShowsTheChapterList() throws Exception {
        assertTrue(m.getTitle().startsWith("M5 Solution Bank"));
        assertEquals(6, m.list.getModel().getSize());
        String[] expected = {"Chapter 1", "Chapter 2", "Chapter 3", "Chapter 4", "Review Exercise 1", "Review Exercise 2"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], m.list.getModel().getElementAt(i));
        }
        assertEquals(0, m.list.getSelectedIndex());
        // The anonymous subclass replaces declareNames with four names, two of them in chapter 1,
        // and the expected chapters [1, 2, 3] require each chapter number to be listed once. The
        // instance is disposed at once because only its chapters field is inspected.
        M2 one = new M2() {
            @Override
            public void declareNames() {
                names.add("m5_1_a_1.pdf");
                names.add("m5_1_a_2.pdf");
                names.add("m5_2_a_1.pdf");
                names.add("m5_3_a_1.pdf");
            }
        };
        one.dispose();
        assertEquals("[1, 2, 3]", one.chapters.toString());
    }

    @Test
    public void goCopiesAndOpensTheSolution() throws Exception {
        File f = copy("m5_3_b_7.pdf");
        m.list.setSelectedIndex(2);
        m.ex.setText("B");
        m.nu.setText("7");
        m.btn.doClick();
        try (InputStream is = M2.class.getResourceAsStream("pdfs/m5_3_b_7.pdf")) {
            assertArrayEquals(is.readAllBytes(), Files.readAllBytes(f.toPath()));
        }
        assertOpened(f.getPath());

        Path plus = Files.createTempDirectory("m2").resolve("a+b");
        // A symbolic link named a+b points at the compiled classes, and a loader with no parent
        // loads the class fresh from it, so the assertion requires path to keep the literal '+' of
        // the location, plus a trailing slash.
        Files.createSymbolicLink(plus, Paths.get(M2.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        Object other = new URLClassLoader(new URL[] {plus.toUri().toURL()}, null).loadClass("m2.M2").getConstructor().newInstance();
        ((Window) other).dispose();
        Field path = other.getClass().getDeclaredField("path");
        path.setAccessible(true);
        assertEquals(plus + "/", path.get(other));
    }

    @Test
    public void reviewExerciseFixesTheLetterAndEnterOpens() throws Exception {
        File f = copy("m5_rev2_a_40.pdf");
        m.ex.setText("C");
        m.list.setSelectedIndex(5);
        assertFalse(m.ex.isVisible());
        assertEquals("A", m.ex.getText());
        m.nu.setText("40");
        // dispatchEvent delivers the Enter key press to the field's listeners on this thread, so
        // the opening it triggers is checked without a real keyboard.
        m.nu.dispatchEvent(new KeyEvent(m.nu, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        assertOpened(f.getPath());
        // With no list item selected the click must still return without throwing. No result is
        // checked.
        m.list.removeSelectionInterval(5, 5);
        m.btn.doClick();
    }

    /** Waits up to ten seconds for a message dialog, returns its pane and closes it. */
    static JOptionPane shownPane() throws Exception {
        JDialog dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    dialog = (JDialog) w;
                }
            }
        }
        // The option pane is taken from the dialog before disposing it, so its message can still
        // be read.
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        dialog.dispose();
        // An empty task run with invokeAndWait returns only after the events queued before it,
        // including the dialog's closing, have been handled.
        SwingUtilities.invokeAndWait(() -> { });
        return pane;
    }

    @Test
    public void unlistedQuestionShowsTheMessageAndCopiesNothing() throws Exception {
        File f = copy("m5_1_a_11.pdf");
        m.nu.setText("11");
        // The click is queued on the event thread so that this thread stays free to find and close
        // the dialog that shownPane waits for.
        SwingUtilities.invokeLater(() -> m.btn.doClick());
        assertTrue(shownPane().getMessage().toString().startsWith("doesn't exist"));
        assertFalse(f.exists());

        // Pointing path at a subdirectory that does not exist makes the copy of a listed question
        // fail, and the message must name the full missing path.
        m.path = m.path + "missing/";
        m.nu.setText("1");
        SwingUtilities.invokeLater(() -> m.btn.doClick());
        assertTrue(shownPane().getMessage().toString().contains("missing/m5_1_a_1.pdf"));
    }

    @Test
    public void fieldsKeepOneUpperCaseLetterAndDigits() throws Exception {
        SwingUtilities.invokeAndWait(() -> m.ex.setText("b"));
        assertEquals("B", m.ex.getText());
        m.nu.setText("1x0");
        assertEquals("10", m.nu.getText());
        // "a5-" is inserted at offset 2 of "10", and the expected "105" means only its digit 5 is
        // kept.
        m.nu.getDocument().insertString(2, "a5-", null);
        assertEquals("105", m.nu.getText());
    }

    @Test
    public void linkClickBrowsesItsAddress() throws Exception {
        for (Component c : m.getContentPane().getComponents()) {
            if (c instanceof JLabel && ((JLabel) c).getText().contains("Updates")) {
                c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            }
        }
        assertOpened("http://updates.example/");
    }

    @Test
    public void closingDeletesTheCopies() throws Exception {
        File f = copy("m5_1_a_1.pdf");
        m.nu.setText("1");
        m.btn.doClick();
        assertTrue(f.exists());
        // This manager allows every permission but turns an exit into a SecurityException, so
        // closing the window ends in the catch instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            m.dispatchEvent(new WindowEvent(m, WindowEvent.WINDOW_CLOSING));
            fail("no exit");
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // By the time the exit is attempted, the copy made by the click must already have been
        // removed.
        assertFalse(f.exists());
    }
}
