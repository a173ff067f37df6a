package m2;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Lets only the digits of inserted or replacing text into the question number field, so "1x0"
 * reads "10".
 */
public class NumericDocumentFilter extends DocumentFilter {

    @Override
    public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
        super.insertString(fb, offset, string.replaceAll("[^0-9]", ""), attr);
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        // setText(null) passes null text.
        if (text != null) {
            text = text.replaceAll("[^0-9]", "");
        }
        super.replace(fb, offset, length, text, attrs);
    }
}
