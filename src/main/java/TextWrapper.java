/*
 * Splits strings and wraps them into display lines measured with a MIDP Font. wrap handles
 * explicit line breaks itself and passes each segment that is too wide to wrapLine. wrapLine
 * breaks at the last space or tab that fits, or mid-word when there is none. The first line may
 * have a different width from the rest.
 */
import javax.microedition.lcdui.Font;

public final class TextWrapper {
    /**
     * Returns the original string alone when the separator never occurs. Otherwise n separators
     * give n+1 parts, empty ones included; for example, "a,,b" split on ',' gives "a", "", "b".
     */
    public static String[] split(String text, char separator) {
        char[] chars = text.toCharArray();
        int i = 0;
        ObjectList parts = null;
        int j = 0;
        while (j < chars.length) {
            if (chars[j] == separator) {
                if (parts == null) {
                    parts = new ObjectList();
                }
                parts.add(new String(chars, i, j - i));
                i = j + 1;
            }
            j++;
        }
        if (parts == null) {
            return new String[]{text};
        }
        // Adds the text after the last separator, which is empty when the string ends with one.
        parts.add(new String(chars, i, chars.length - i));
        int k = parts.size();
        String[] result = new String[k];
        return (String[]) parts.toArray(result);
    }

    public static String[] wrap(String text, Font font, int firstLineWidth, int lineWidth) {
        // Non-positive widths turn wrapping off and return the text as a single line.
        if ((firstLineWidth <= 0) || (lineWidth <= 0)) {
            return new String[]{text};
        }
        boolean hasNewline = text.indexOf('\n') != -1;
        int textWidth = font.stringWidth(text);
        if ((textWidth <= firstLineWidth) && (!hasNewline)) {
            return new String[]{text};
        }
        int width = firstLineWidth;
        ObjectList lines = new ObjectList();
        if (!hasNewline) {
            wrapLine(text, font, textWidth, width, lineWidth, lines);
        } else {
            char[] chars = text.toCharArray();
            int start = 0;
            char c = ' ';
            int lineCount = 0;
            for (int i = 0; i < chars.length; i++) {
                c = chars[i];
                // a "\r\n" pair counts as a single line break
                boolean crlf = c == '\r' && i < chars.length - 1 && chars[i + 1] == '\n';
                if (c == '\n' || i == chars.length - 1 || crlf) {
                    lineCount++;
                    String line;
                    // The last character is kept in the segment unless it is '\n'; for example,
                    // both "ab" and "ab\n" end with the segment "ab".
                    if (i == chars.length - 1 && c != '\n') {
                        line = new String(chars, start, i + 1 - start);
                    } else {
                        line = new String(chars, start, i - start);
                    }
                    int lineTextWidth = font.stringWidth(line);
                    if (lineTextWidth <= width) {
                        lines.add(line);
                    } else {
                        wrapLine(line, font, lineTextWidth, width, lineWidth, lines);
                    }
                    if (crlf) {
                        i++;
                    }
                    start = i + 1;
                    // Only the first segment uses firstLineWidth; every later one uses lineWidth.
                    width = lineWidth;
                }
            }
            // When more than one segment was found and the text ends in a break, a trailing empty
            // line is added; for example, "a\nb\n" yields "a", "b", "".
            if ((lineCount > 1) && ((c == '\n') || (c == '\r'))) {
                lines.add("");
            }
        }
        String[] result = new String[lines.size()];
        return (String[]) lines.toArray(result);
    }

    public static void wrapLine(String text, Font font, int textWidth, int width, int nextWidth, ObjectList lines) {
        char[] chars = text.toCharArray();
        int start = 0;
        int lastSpace = -1;
        int widthAtSpace = 0;
        int currentWidth = 0;
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            currentWidth += font.charWidth(c);
            if (c == '\n') {
                lines.add(new String(chars, start, i - start));
                lastSpace = -1;
                start = i + 1;
                currentWidth = 0;
                width = nextWidth;
                i = start;
            } else if (currentWidth >= width && i > 0) {
                if (lastSpace == -1) {
                    // no space on this line: break before the current character
                    lines.add(new String(chars, start, i - start));
                    start = i;
                    currentWidth = font.charWidth(c);
                } else {
                    // Subtracting the width measured up to and including the space leaves the
                    // width of the fragment that moves to the next line.
                    currentWidth -= widthAtSpace;
                    lines.add(new String(chars, start, lastSpace - start));
                    start = lastSpace + 1;
                    lastSpace = -1;
                }
                width = nextWidth;
            } else if (c == ' ' || c == '\t') {
                lastSpace = i;
                widthAtSpace = currentWidth;
            }
        }
        // The text after the last break always becomes the final line, even when it is empty.
        lines.add(new String(chars, start, chars.length - start));
    }
}
