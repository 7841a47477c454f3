package lanbetra.toolbox.full.iconicdroid;

/**
 * The app's icon font: each icon is one glyph.
 */
public final class Toolbox {

    private Toolbox() {
    }

    public enum Icon {
        AIO_ICON_BUTTON_DOWN('▼'),
        AIO_ICON_BUTTON_UP('▲');

        private final char character;

        Icon(char character) {
            this.character = character;
        }

        public char getCharacter() {
            return character;
        }
    }
}
