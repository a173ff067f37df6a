/*
 * Shows a Swing window where the user picks a chapter, an exercise letter and a question number,
 * builds a PDF file name from them, copies that PDF from the class path into the program's
 * directory and opens it with the desktop's default viewer. init lays out the components and calls
 * getFiles, which derives paperName and the chapter keys from the hard-coded names list. addlist
 * turns those keys into list labels, and the Go button's listener maps the selected key back into
 * a file name segment and passes the name to open. open records each extracted copy in pdfFiles
 * and num, and the window-closing handler deletes those copies before the process exits.
 */
package m2;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.MaskFormatter;

public class M2 extends JFrame {

    /**
     * Directory of the running jar or class folder, ending in '/'. For example,
     * "/home/u/app/M2.jar" gives "/home/u/app/". Decoding turns %20 and other escapes back into
     * the characters a File path needs; a '+' is escaped first so that it is not decoded as a space.
     * The UnsupportedEncodingException that decode declares is
     * an IOException, which the constructor declares.
     */
    String path = (URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getPath().replace("+", "%2B"), "utf-8").substring(0,
            URLDecoder.decode(getClass().getProtectionDomain().getCodeSource().getLocation().getPath().replace("+", "%2B"), "utf-8").lastIndexOf('/') + 1));
    /**
     * Extracted copies in the order they were opened. num counts the filled slots and is the next
     * free index, and windowClosing walks only the first num entries. Opening the same question
     * twice stores the same path twice, which the exists check on close tolerates.
     */
    File[] pdfFiles = new File[621];
    int num = 0;
    /**
     * Chapter keys as strings ("1" to "13", "21" to "24"), in the same order as the list labels.
     */
    ArrayList chapters = new ArrayList();
    int x;
    /**
     * Created in addlist. Until then it is null, and the Go listener reads it when a click
     * happens.
     */
    JList list;
    /**
     * ex holds the exercise letter and nu the question number. The Go listener reads both, and ex
     * is hidden and forced to "A" for review and practice entries.
     */
    JTextField ex, nu;
    /**
     * Display strings parallel to chapters, built by editLabels, so list index i and chapters
     * index i describe the same segment.
     */
    Object[] labels;
    /**
     * Raw segment text for key "24", set in getFiles. It stays null when no name has a segment
     * starting with "mex", which is the case for the current names list.
     */
    String MEX;
    /**
     * Whitelist checked by open and the only source of chapter keys and paperName.
     */
    ArrayList names = new ArrayList();
    JLabel exLabel = new JLabel("Ex name  :");
    JLabel nuLabel = new JLabel("Q  number:");
    /**
     * Text before the first underscore of the first name, e.g. "m5". It prefixes every file name
     * and the window title.
     */
    String paperName;

    /**
     * Every entry follows paper_segment_letter_number.pdf. getFiles reads the segment between the
     * first two underscores, and open refuses any name missing from this list, so a new PDF
     * resource needs an entry here as well. Only the first entry sets paperName, and the order in
     * which segments first appear sets the list order, here 1, 2, 3, 4, rev1, rev2.
     */
    public void declareNames() {
        names.add("m5_1_a_1.pdf");
        names.add("m5_1_a_10.pdf");
        names.add("m5_1_a_2.pdf");
        names.add("m5_1_a_3.pdf");
        names.add("m5_1_a_4.pdf");
        names.add("m5_1_a_5.pdf");
        names.add("m5_1_a_6.pdf");
        names.add("m5_1_a_7.pdf");
        names.add("m5_1_a_8.pdf");
        names.add("m5_1_a_9.pdf");
        names.add("m5_1_b_1.pdf");
        names.add("m5_1_b_10.pdf");
        names.add("m5_1_b_2.pdf");
        names.add("m5_1_b_3.pdf");
        names.add("m5_1_b_4.pdf");
        names.add("m5_1_b_5.pdf");
        names.add("m5_1_b_6.pdf");
        names.add("m5_1_b_7.pdf");
        names.add("m5_1_b_8.pdf");
        names.add("m5_1_b_9.pdf");
        names.add("m5_1_c_1.pdf");
        names.add("m5_1_c_10.pdf");
        names.add("m5_1_c_2.pdf");
        names.add("m5_1_c_3.pdf");
        names.add("m5_1_c_4.pdf");
        names.add("m5_1_c_5.pdf");
        names.add("m5_1_c_6.pdf");
        names.add("m5_1_c_7.pdf");
        names.add("m5_1_c_8.pdf");
        names.add("m5_1_c_9.pdf");
        names.add("m5_1_d_1.pdf");
        names.add("m5_1_d_10.pdf");
        names.add("m5_1_d_2.pdf");
        names.add("m5_1_d_3.pdf");
        names.add("m5_1_d_4.pdf");
        names.add("m5_1_d_5.pdf");
        names.add("m5_1_d_6.pdf");
        names.add("m5_1_d_7.pdf");
        names.add("m5_1_d_8.pdf");
        names.add("m5_1_d_9.pdf");
        names.add("m5_1_e_1.pdf");
        names.add("m5_1_e_10.pdf");
        names.add("m5_1_e_2.pdf");
        names.add("m5_1_e_3.pdf");
        names.add("m5_1_e_4.pdf");
        names.add("m5_1_e_5.pdf");
        names.add("m5_1_e_6.pdf");
        names.add("m5_1_e_7.pdf");
        names.add("m5_1_e_8.pdf");
        names.add("m5_1_e_9.pdf");
        names.add("m5_2_a_1.pdf");
        names.add("m5_2_a_10.pdf");
        names.add("m5_2_a_11.pdf");
        names.add("m5_2_a_12.pdf");
        names.add("m5_2_a_13.pdf");
        names.add("m5_2_a_14.pdf");
        names.add("m5_2_a_15.pdf");
        names.add("m5_2_a_16.pdf");
        names.add("m5_2_a_17.pdf");
        names.add("m5_2_a_18.pdf");
        names.add("m5_2_a_19.pdf");
        names.add("m5_2_a_2.pdf");
        names.add("m5_2_a_20.pdf");
        names.add("m5_2_a_3.pdf");
        names.add("m5_2_a_4.pdf");
        names.add("m5_2_a_5.pdf");
        names.add("m5_2_a_6.pdf");
        names.add("m5_2_a_7.pdf");
        names.add("m5_2_a_8.pdf");
        names.add("m5_2_a_9.pdf");
        names.add("m5_3_a_1.pdf");
        names.add("m5_3_a_10.pdf");
        names.add("m5_3_a_11.pdf");
        names.add("m5_3_a_12.pdf");
        names.add("m5_3_a_2.pdf");
        names.add("m5_3_a_3.pdf");
        names.add("m5_3_a_4.pdf");
        names.add("m5_3_a_5.pdf");
        names.add("m5_3_a_6.pdf");
        names.add("m5_3_a_7.pdf");
        names.add("m5_3_a_8.pdf");
        names.add("m5_3_a_9.pdf");
        names.add("m5_3_b_1.pdf");
        names.add("m5_3_b_10.pdf");
        names.add("m5_3_b_11.pdf");
        names.add("m5_3_b_12.pdf");
        names.add("m5_3_b_2.pdf");
        names.add("m5_3_b_3.pdf");
        names.add("m5_3_b_4.pdf");
        names.add("m5_3_b_5.pdf");
        names.add("m5_3_b_6.pdf");
        names.add("m5_3_b_7.pdf");
        names.add("m5_3_b_8.pdf");
        names.add("m5_3_b_9.pdf");
        names.add("m5_3_c_1.pdf");
        names.add("m5_3_c_10.pdf");
        names.add("m5_3_c_11.pdf");
        names.add("m5_3_c_12.pdf");
        names.add("m5_3_c_13.pdf");
        names.add("m5_3_c_14.pdf");
        names.add("m5_3_c_15.pdf");
        names.add("m5_3_c_2.pdf");
        names.add("m5_3_c_3.pdf");
        names.add("m5_3_c_4.pdf");
        names.add("m5_3_c_5.pdf");
        names.add("m5_3_c_6.pdf");
        names.add("m5_3_c_7.pdf");
        names.add("m5_3_c_8.pdf");
        names.add("m5_3_c_9.pdf");
        names.add("m5_3_d_1.pdf");
        names.add("m5_3_d_10.pdf");
        names.add("m5_3_d_11.pdf");
        names.add("m5_3_d_12.pdf");
        names.add("m5_3_d_13.pdf");
        names.add("m5_3_d_14.pdf");
        names.add("m5_3_d_15.pdf");
        names.add("m5_3_d_16.pdf");
        names.add("m5_3_d_17.pdf");
        names.add("m5_3_d_2.pdf");
        names.add("m5_3_d_3.pdf");
        names.add("m5_3_d_4.pdf");
        names.add("m5_3_d_5.pdf");
        names.add("m5_3_d_6.pdf");
        names.add("m5_3_d_7.pdf");
        names.add("m5_3_d_8.pdf");
        names.add("m5_3_d_9.pdf");
        names.add("m5_4_a_1.pdf");
        names.add("m5_4_a_10.pdf");
        names.add("m5_4_a_11.pdf");
        names.add("m5_4_a_12.pdf");
        names.add("m5_4_a_13.pdf");
        names.add("m5_4_a_14.pdf");
        names.add("m5_4_a_2.pdf");
        names.add("m5_4_a_3.pdf");
        names.add("m5_4_a_4.pdf");
        names.add("m5_4_a_5.pdf");
        names.add("m5_4_a_6.pdf");
        names.add("m5_4_a_7.pdf");
        names.add("m5_4_a_8.pdf");
        names.add("m5_4_a_9.pdf");
        names.add("m5_4_b_1.pdf");
        names.add("m5_4_b_10.pdf");
        names.add("m5_4_b_11.pdf");
        names.add("m5_4_b_2.pdf");
        names.add("m5_4_b_3.pdf");
        names.add("m5_4_b_4.pdf");
        names.add("m5_4_b_5.pdf");
        names.add("m5_4_b_6.pdf");
        names.add("m5_4_b_7.pdf");
        names.add("m5_4_b_8.pdf");
        names.add("m5_4_b_9.pdf");
        names.add("m5_4_c_1.pdf");
        names.add("m5_4_c_10.pdf");
        names.add("m5_4_c_11.pdf");
        names.add("m5_4_c_12.pdf");
        names.add("m5_4_c_2.pdf");
        names.add("m5_4_c_3.pdf");
        names.add("m5_4_c_4.pdf");
        names.add("m5_4_c_5.pdf");
        names.add("m5_4_c_6.pdf");
        names.add("m5_4_c_7.pdf");
        names.add("m5_4_c_8.pdf");
        names.add("m5_4_c_9.pdf");
        names.add("m5_4_d_1.pdf");
        names.add("m5_4_d_10.pdf");
        names.add("m5_4_d_11.pdf");
        names.add("m5_4_d_12.pdf");
        names.add("m5_4_d_13.pdf");
        names.add("m5_4_d_14.pdf");
        names.add("m5_4_d_15.pdf");
        names.add("m5_4_d_16.pdf");
        names.add("m5_4_d_2.pdf");
        names.add("m5_4_d_3.pdf");
        names.add("m5_4_d_4.pdf");
        names.add("m5_4_d_5.pdf");
        names.add("m5_4_d_6.pdf");
        names.add("m5_4_d_7.pdf");
        names.add("m5_4_d_8.pdf");
        names.add("m5_4_d_9.pdf");
        names.add("m5_4_e_1.pdf");
        names.add("m5_4_e_10.pdf");
        names.add("m5_4_e_11.pdf");
        names.add("m5_4_e_12.pdf");
        names.add("m5_4_e_2.pdf");
        names.add("m5_4_e_3.pdf");
        names.add("m5_4_e_4.pdf");
        names.add("m5_4_e_5.pdf");
        names.add("m5_4_e_6.pdf");
        names.add("m5_4_e_7.pdf");
        names.add("m5_4_e_8.pdf");
        names.add("m5_4_e_9.pdf");
        names.add("m5_rev1_a_1.pdf");
        names.add("m5_rev1_a_10.pdf");
        names.add("m5_rev1_a_11.pdf");
        names.add("m5_rev1_a_12.pdf");
        names.add("m5_rev1_a_13.pdf");
        names.add("m5_rev1_a_14.pdf");
        names.add("m5_rev1_a_15.pdf");
        names.add("m5_rev1_a_16.pdf");
        names.add("m5_rev1_a_17.pdf");
        names.add("m5_rev1_a_18.pdf");
        names.add("m5_rev1_a_19.pdf");
        names.add("m5_rev1_a_2.pdf");
        names.add("m5_rev1_a_20.pdf");
        names.add("m5_rev1_a_21.pdf");
        names.add("m5_rev1_a_22.pdf");
        names.add("m5_rev1_a_23.pdf");
        names.add("m5_rev1_a_24.pdf");
        names.add("m5_rev1_a_25.pdf");
        names.add("m5_rev1_a_26.pdf");
        names.add("m5_rev1_a_27.pdf");
        names.add("m5_rev1_a_28.pdf");
        names.add("m5_rev1_a_29.pdf");
        names.add("m5_rev1_a_3.pdf");
        names.add("m5_rev1_a_30.pdf");
        names.add("m5_rev1_a_31.pdf");
        names.add("m5_rev1_a_32.pdf");
        names.add("m5_rev1_a_33.pdf");
        names.add("m5_rev1_a_34.pdf");
        names.add("m5_rev1_a_35.pdf");
        names.add("m5_rev1_a_36.pdf");
        names.add("m5_rev1_a_37.pdf");
        names.add("m5_rev1_a_38.pdf");
        names.add("m5_rev1_a_39.pdf");
        names.add("m5_rev1_a_4.pdf");
        names.add("m5_rev1_a_40.pdf");
        names.add("m5_rev1_a_41.pdf");
        names.add("m5_rev1_a_5.pdf");
        names.add("m5_rev1_a_6.pdf");
        names.add("m5_rev1_a_7.pdf");
        names.add("m5_rev1_a_8.pdf");
        names.add("m5_rev1_a_9.pdf");
        names.add("m5_rev2_a_1.pdf");
        names.add("m5_rev2_a_10.pdf");
        names.add("m5_rev2_a_11.pdf");
        names.add("m5_rev2_a_12.pdf");
        names.add("m5_rev2_a_13.pdf");
        names.add("m5_rev2_a_14.pdf");
        names.add("m5_rev2_a_15.pdf");
        names.add("m5_rev2_a_16.pdf");
        names.add("m5_rev2_a_17.pdf");
        names.add("m5_rev2_a_18.pdf");
        names.add("m5_rev2_a_19.pdf");
        names.add("m5_rev2_a_2.pdf");
        names.add("m5_rev2_a_20.pdf");
        names.add("m5_rev2_a_21.pdf");
        names.add("m5_rev2_a_22.pdf");
        names.add("m5_rev2_a_23.pdf");
        names.add("m5_rev2_a_24.pdf");
        names.add("m5_rev2_a_25.pdf");
        names.add("m5_rev2_a_26.pdf");
        names.add("m5_rev2_a_27.pdf");
        names.add("m5_rev2_a_28.pdf");
        names.add("m5_rev2_a_29.pdf");
        names.add("m5_rev2_a_3.pdf");
        names.add("m5_rev2_a_30.pdf");
        names.add("m5_rev2_a_31.pdf");
        names.add("m5_rev2_a_32.pdf");
        names.add("m5_rev2_a_33.pdf");
        names.add("m5_rev2_a_34.pdf");
        names.add("m5_rev2_a_35.pdf");
        names.add("m5_rev2_a_36.pdf");
        names.add("m5_rev2_a_37.pdf");
        names.add("m5_rev2_a_38.pdf");
        names.add("m5_rev2_a_39.pdf");
        names.add("m5_rev2_a_4.pdf");
        names.add("m5_rev2_a_40.pdf");
        names.add("m5_rev2_a_5.pdf");
        names.add("m5_rev2_a_6.pdf");
        names.add("m5_rev2_a_7.pdf");
        names.add("m5_rev2_a_8.pdf");
        names.add("m5_rev2_a_9.pdf");
    }
    /**
     * Shared trigger: the list, both text fields and the button's own key listener call doClick,
     * so every path runs the same action listener.
     */
    final JButton btn = new JButton("Go!");

    /**
     * The title uses paperName, which getFiles sets during init, so setTitle has to come after
     * init; with the current names the title starts with "M5".
     */
    public M2() throws InterruptedException, IOException, ParseException {
        init();
        this.setTitle(paperName.toUpperCase() + " Solution Bank  - Tomo Lindqvar v3.141592653589793238462643383279502884197169399375105820974944592307816406286208998628034825342117067982148086513282306647093844609550582231725359408128481117450284102701938521105559644622948954930381964428810975665933446128475648233");
    }

    /**
     * Constructing the frame runs the whole setup; the process then lives until the window-closing
     * handler calls System.exit.
     */
    public static void main(String[] args) throws IOException, InterruptedException, ParseException {
        new M2();
    }

    /**
     * editLabels runs first so labels lines up with chapters. The height is 19 pixels per entry,
     * e.g. six chapter keys give 120 by 114. Index 0 is preselected so Go works before the user
     * clicks the list.
     */
    public void addlist() {
        editLabels();
        list = new JList(labels);
        list.setVisible(true);
        list.setSelectedIndex(0);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setBounds(10, 10, 120, 19 * chapters.size());
        list.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A ctrl-click on the selected entry leaves nothing selected.
                if (list.getSelectedValue() == null) {
                    return;
                }
                String label = list.getSelectedValue().toString();
                // Review and practice names only use the letter "a" (e.g. m5_rev1_a_3.pdf), so the
                // letter is forced to "A" and the field hidden instead of letting the user pick
                // one.
                if (label.startsWith("Review") || label.startsWith("Practice")) {
                    ex.setText("A");
                    ex.setVisible(false);
                    exLabel.setVisible(false);
                } else {
                    ex.setVisible(true);
                    exLabel.setVisible(true);
                }
            }
        });
        list.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Enter or Space on the list opens the file directly without moving focus to the
                // button.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) {
                    btn.doClick();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        this.add(list);
    }

    /**
     * Only names present in names are looked up; anything else shows a dialog and writes nothing.
     * The resource name has no leading slash, so Class.getResourceAsStream resolves it relative to
     * the m2 package. The bytes are copied in 4096-byte chunks to path plus filename, replacing
     * any earlier copy there.
     */
    public void open(String filename) throws FileNotFoundException, IOException {
        if (names.contains(filename)) {
        } else {
            JOptionPane.showMessageDialog(null, "doesn't exist\nIf it is there in the text book please email me so I can include it contact@mail.example");
            return;
        }
        System.out.println(filename);
        InputStream is = getClass().getResourceAsStream("pdfs/" + filename);
        OutputStream os = new FileOutputStream(path + filename);
        byte[] buffer = new byte[4096];
        int length;
        // read returns -1 at end of stream; with a non-empty buffer it never returns 0, so the
        // loop ends only at end of stream.
        while ((length = is.read(buffer)) > 0) {
            os.write(buffer, 0, length);
        }
        // The output is closed before the file is handed to the viewer, so the copy is complete on
        // disk when it is opened.
        os.close();
        is.close();
        // The copy is recorded even when Desktop is unsupported, so the closing handler still
        // deletes it.
        pdfFiles[num] = new File(path + filename);
        if (pdfFiles[num].exists()) {
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().open(pdfFiles[num]);
            }

        }
        // Advances once for every name that passed the whitelist and got this far.
        num++;
    }

    public void addBtn() {
        btn.setBounds(170, 110, 100, 50);
        btn.addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                // Any key pressed while the button has focus, not just Enter or Space, triggers
                // the click.
                btn.doClick();
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        });
        btn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // With nothing selected there is no chapter key to build a name from.
                if (list.getSelectedIndex() == -1) {
                    return;
                }
                // List indices line up with chapters because labels is built from chapters in the
                // same order.
                String chName = chapters.get(list.getSelectedIndex()).toString();
                // The mask shows the letter in upper case, while the names use lower case, so "B"
                // becomes "b".
                String exChar = ex.getText().toLowerCase();
                // Reverses the key mapping made in getFiles: "21" to "23" become "rev1" to "rev3",
                // and "24" becomes the stored MEX segment.
                if (chName.equals("21")) {
                    chName = "rev1";
                }
                if (chName.equals("22")) {
                    chName = "rev2";
                }
                if (chName.equals("23")) {
                    chName = "rev3";
                }
                if (chName.equals("24")) {
                    chName = MEX;
                }
                try {
                    // Example: "Chapter 3" selected, letter "B", number "7" gives "m5_3_b_7.pdf".
                    // "Review Exercise 1" with number "12" gives "m5_rev1_a_12.pdf". A name that
                    // is not listed ends in the dialog inside open rather than in this catch.
                    open(paperName + "_" + chName + "_" + exChar + "_" + nu.getText() + ".pdf");
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(null, "can't open\n" + ex.getMessage());
                }
            }
        });

        this.add(btn);
    }

    public void addtxtfields() throws ParseException {
        // Mask "U" allows a single letter and shows it in upper case; "A" is the starting value.
        ex = new JFormattedTextField(new MaskFormatter("U"));
        ex.setText("A");
        nu = new JTextField();
        ((AbstractDocument) nu.getDocument()).setDocumentFilter(new NumericDocumentFilter());

        ex.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
                // With the caret at the start, the field's own handling is left to insert the
                // letter.
                if (ex.getCaretPosition() == 0) {
                    return;
                }
                if (ex.getCaretPosition() == 1) {
                    try {
                        // getSelectedText returns null when nothing is selected. The resulting
                        // exception lands in the empty catch and control falls through to the
                        // clearing step.
                        if (ex.getSelectedText().length() == 1) {
                            return;
                        }
                    } catch (Exception ex) {
                    }
                }
                // Key listeners run before the field processes the typed character, so clearing
                // here lets the new letter become the whole entry instead of following the old
                // one.
                if (Character.isLetter(e.getKeyChar()) && ex.getText().length() != 0) {
                    ex.setText("");
                }
            }

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    btn.doClick();
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        }
        );
        nu.addKeyListener(new KeyListener() {

            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER) {
                    btn.doClick();
                    nu.setText(nu.getText());
                }
            }

            @Override
            public void keyReleased(KeyEvent e) {
            }
        }
        );
        nu.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Deferred until the focus event has been fully handled, so that handling does not
                // move the caret and drop the selection; the user can then type a new number over
                // the old one.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        nu.selectAll();
                    }
                });
            }

            @Override
            public void focusLost(FocusEvent e) {
            }
        }
        );

        // Absolute bounds: the fields sit at x 250 and their labels at x 170, in rows at y 10 and
        // y 50.
        ex.setBounds(250, 10, 30, 20);
        nu.setBounds(250, 50, 30, 20);
        exLabel.setBounds(170, 10, 60, 20);
        nuLabel.setBounds(170, 50, 70, 20);
        this.add(ex);
        this.add(nu);
        this.add(nuLabel);
        this.add(exLabel);
    }

    /**
     * Each underlined label gets a LinkListener built from its address and a hand cursor. link5
     * sits at x 1100, beyond the 350-pixel-wide frame, so it shows only if the window is widened
     * past that.
     */
    public void addLinks() {
        JLabel link1 = new JLabel("<html><u>Updates</u></html>");
        link1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link1.addMouseListener(new LinkListener("http://updates.example/"));
        link1.setBounds(170, 200, 50, 13);
        link1.setForeground(Color.blue);
        this.add(link1);
        JLabel link2 = new JLabel("<html><u>Donate :)</u></html>");
        link2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link2.addMouseListener(new LinkListener("http://donate.example/"));
        link2.setBounds(170, 220, 50, 13);
        link2.setForeground(Color.blue);
        this.add(link2);
        JLabel link3 = new JLabel("<html><u>procrastinate</u></html>");
        link3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link3.addMouseListener(new LinkListener("http://procrastinate.example/"));
        link3.setBounds(170, 240, 120, 13);
        link3.setForeground(Color.blue);
        this.add(link3);
        JLabel link4 = new JLabel("<html><u>answers.example</u></html>");
        link4.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link4.addMouseListener(new LinkListener("http://answers.example/"));
        link4.setBounds(170, 260, 120, 13);
        link4.setForeground(Color.blue);
        this.add(link4);
        JLabel link5 = new JLabel("<html><u>U found me!!</u></html>");
        link5.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        link5.addMouseListener(new LinkListener("http://found.example/"));
        link5.setBounds(1100, 140, 120, 13);
        link5.setForeground(Color.blue);
        this.add(link5);
    }

    /**
     * Order matters: getFiles must fill chapters and paperName before addlist builds the labels
     * from them. The text fields and button exist before the list, whose listeners use them.
     */
    public void init() throws IOException, ParseException {

        // With no layout manager, every component is placed only by its own setBounds.
        this.setLayout(null);
        this.setVisible(true);
        addtxtfields();
        addBtn();
        addLinks();
        getFiles();
        addlist();
        // Puts keyboard focus on the list so Enter or Space there opens the preselected entry.
        list.requestFocus();
        this.setSize(500, 400);
        // The final window size is 350 by 320.
        this.setSize(350, 320);

        addWindowListener(new WindowListener() {
            @Override
            public void windowOpened(WindowEvent e) {
            }

            @Override
            public void windowClosing(WindowEvent e) {
                // Deletes the extracted copies recorded by open, so PDFs written next to the
                // program do not outlive the session.
                for (int i = 0; i < num; i++) {
                    if (pdfFiles[i].exists()) {
                        pdfFiles[i].delete();
                    }
                }
                // JFrame's default close operation only hides the window, so an explicit exit is
                // needed to end the process.
                System.exit(0);
            }

            @Override
            public void windowClosed(WindowEvent e) {
            }

            @Override
            public void windowIconified(WindowEvent e) {
            }

            @Override
            public void windowDeiconified(WindowEvent e) {
            }

            @Override
            public void windowActivated(WindowEvent e) {
            }

            @Override
            public void windowDeactivated(WindowEvent e) {
            }
        });

    }

    /**
     * Maps each chapter key to its display text at the same index. For the current names, keys 1,
     * 2, 3, 4, 21 and 22 become "Chapter 1" to "Chapter 4", then "Review Exercise 1" and "Review
     * Exercise 2". A key with no branch leaves a null label. The "Review" and "Practice" prefixes
     * are what the list's selection listener checks.
     */
    public void editLabels() {
        labels = new Object[chapters.size()];
        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).toString().equals("1")) {
                labels[i] = "Chapter 1";
            }
            if (chapters.get(i).toString().equals("2")) {
                labels[i] = "Chapter 2";
            }
            if (chapters.get(i).toString().equals("3")) {
                labels[i] = "Chapter 3";
            }
            if (chapters.get(i).toString().equals("4")) {
                labels[i] = "Chapter 4";
            }
            if (chapters.get(i).toString().equals("5")) {
                labels[i] = "Chapter 5";
            }
            if (chapters.get(i).toString().equals("6")) {
                labels[i] = "Chapter 6";
            }
            if (chapters.get(i).toString().equals("7")) {
                labels[i] = "Chapter 7";
            }
            if (chapters.get(i).toString().equals("8")) {
                labels[i] = "Chapter 8";
            }
            if (chapters.get(i).toString().equals("9")) {
                labels[i] = "Chapter 9";
            }
            if (chapters.get(i).toString().equals("10")) {
                labels[i] = "Chapter 10";
            }
            if (chapters.get(i).toString().equals("11")) {
                labels[i] = "Chapter 11";
            }
            if (chapters.get(i).toString().equals("12")) {
                labels[i] = "Chapter 12";
            }
            if (chapters.get(i).toString().equals("13")) {
                labels[i] = "Chapter 13";
            }
            if (chapters.get(i).toString().equals("21")) {
                labels[i] = "Review Exercise 1";
            }

            if (chapters.get(i).toString().equals("22")) {
                labels[i] = "Review Exercise 2";
            }
              if (chapters.get(i).toString().equals("23")) {
                labels[i] = "Review Exercise 3";
            }
            if (chapters.get(i).toString().equals("24")) {
                labels[i] = "Practice Paper";
            }
        }
    }

    /**
     * Fills names, then derives paperName and the ordered, duplicate-free chapter keys that
     * addlist and the Go listener depend on.
     */
    public void getFiles() throws IOException {
        declareNames();
        int numberOfChapters = 0;
        // Needs a non-empty names list whose first entry contains an underscore; "m5_1_a_1.pdf"
        // gives "m5".
        paperName = names.get(0).toString().substring(0, names.get(0).toString().indexOf('_'));
        for (int i = 0; i < names.size(); i++) {
            // Takes the text between the first and second underscore: "m5_rev2_a_9.pdf" gives
            // "rev2" and "m5_4_c_11.pdf" gives "4".
            String ch = names.get(i).toString().substring(names.get(i).toString().indexOf('_') + 1).
                    substring(0, names.get(i).toString().substring(names.get(i).toString().indexOf('_') + 1).indexOf('_'));

            // Review segments are stored as keys "21" to "23". addBtn turns these keys back into
            // "rev1" to "rev3" and editLabels labels them, so all three places must change together.
            if (ch.equals("rev1")) {
                ch = "21";
            }
            if (ch.equals("rev2")) {
                ch = "22";
            }
             if (ch.equals("rev3")) {
                ch = "23";
            }
            // Any segment starting with "mex" becomes key "24", and its text is kept in MEX for
            // the Go listener. Only one such text is kept, so with several such segments the last
            // one wins while they share a single list entry.
            if (ch.startsWith("mex")) {
                MEX = ch;
                ch = "24";
            }
            // Keys are kept in order of first appearance without duplicates, which fixes the order
            // of the list entries.
            if (!chapters.contains(ch)) {
                chapters.add(ch);
            }
        }

    }

}
