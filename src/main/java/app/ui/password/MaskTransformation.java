/*
 * Password transformation that shows each character as a bullet. getTransformation wraps the text
 * in a MaskedSequence, which reports the real length and subsequences but answers charAt with
 * U+2022 at every index.
 */
package app.ui.password;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence sequence, View view) {
        return new MaskedSequence(sequence);
    }

    public class MaskedSequence implements CharSequence {

        public CharSequence sequence;

        public MaskedSequence(CharSequence sequence) {
            this.sequence = sequence;
        }

        @Override
        public int length() {
            // Length follows the live text, so the number of bullets always matches the number of
            // typed characters.
            return sequence.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return sequence.subSequence(start, end);
        }

        @Override
        public char charAt(int index) {
            return 0x2022; // char of '•'
        }
    }

}
