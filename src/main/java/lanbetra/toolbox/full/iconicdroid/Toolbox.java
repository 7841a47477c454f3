/*
 * Maps each app icon to one character of the icon font. The characters are held in the Icon enum
 * and read with getCharacter. Outline and solid constants are separate entries that repeat the
 * same characters.
 */
package lanbetra.toolbox.full.iconicdroid;

/**
 * The app's icon font: each icon is one glyph. A solid icon shares its outline icon's glyph; the
 * drawable gives it the filled background.
 */
public final class Toolbox {

    private Toolbox() {
    }

    /**
     * Each constant holds the character that stands for it in the icon font.
     */
    public enum Icon {
        AIO_ICON_BUTTON_DOWN('▼'),
        AIO_ICON_BUTTON_UP('▲'),
        AIO_ICON_HOME('⌂'),
        AIO_ICON_CLEAN('✧'),
        AIO_ICON_BOOST('➚'),
        AIO_ICON_TOOLBOX('▦'),
        AIO_ICON_BATCH_UNINSTALL('⊖'),
        AIO_ICON_BATCH_INSTALL('⊕'),
        AIO_ICON_APP_TO_SD('⇩'),
        AIO_ICON_FILE_MANAGER('▤'),
        AIO_ICON_BATTERY('▮'),
        /**
         * Battery levels from 0 to 100 in steps of 20 percent, each with its own glyph.
         */
        AIO_ICON_BATTERY_0('▁'),
        AIO_ICON_BATTERY_20('▂'),
        AIO_ICON_BATTERY_40('▄'),
        AIO_ICON_BATTERY_60('▅'),
        AIO_ICON_BATTERY_80('▆'),
        AIO_ICON_BATTERY_100('█'),
        AIO_ICON_BATTERY_LOW('!'),
        AIO_ICON_BOOT_SPEEDUP('↑'),
        AIO_ICON_STARTUP_CUSTOMIZE('✎'),
        AIO_ICON_SYSTEM_APP_UNINSTALL('⊗'),
        AIO_ICON_CPU_COOLER('❄'),
        AIO_ICON_GALLERY('▣'),
        AIO_ICON_CAMERA('◉'),
        AIO_ICON_QUICK_SETTINGS('☰'),
        AIO_ICON_MUSIC('♫'),
        AIO_ICON_CALCULATE('±'),
        AIO_ICON_RECENT('◷'),
        AIO_ICON_AUTO_TASK('⌚'),
        AIO_ICON_PRO_KEY('✪'),
        AIO_ICON_APP_LOCK('⚿'),
        AIO_ICON_VOLUME_SETTINGS('♪'),
        AIO_ICON_SENSOR_BOX('◎'),
        AIO_ICON_PERMISSIONS('✓'),
        AIO_ICON_AD_DETECT('⚑'),
        AIO_ICON_FLASH_LIGHT('☀'),
        AIO_ICON_COMPASS('✣'),
        AIO_ICON_GAME_BOOSTER('♞'),
        AIO_ICON_QR('▩'),
        AIO_ICON_MORE('…'),
        AIO_ICON_WIDGET_MORE('⋯'),
        AIO_ICON_QUIET_NOTIFICATION('☾'),
        AIO_ICON_SWIPE('⇄'),
        /**
         * From here on, each solid constant repeats the character of its outline twin. Mapping a
         * character back to an Icon therefore cannot tell AIO_ICON_CLEAN from
         * AIO_ICON_SOLID_CLEAN.
         */
        AIO_ICON_SOLID_CLEAN('✧'),
        AIO_ICON_SOLID_BOOST('➚'),
        AIO_ICON_SOLID_BATCH_UNINSTALL('⊖'),
        AIO_ICON_SOLID_BATCH_INSTALL('⊕'),
        AIO_ICON_SOLID_APP_TO_SD('⇩'),
        AIO_ICON_SOLID_FILE_MANAGER('▤'),
        AIO_ICON_SOLID_BOOT_SPEEDUP('↑'),
        AIO_ICON_SOLID_STARTUP_CUSTOMIZE('✎'),
        AIO_ICON_SOLID_SYSTEM_APP_UNINSTALL('⊗'),
        AIO_ICON_SOLID_CPU_COOLER('❄'),
        AIO_ICON_SOLID_PRO_KEY('✪'),
        AIO_ICON_SOLID_APP_LOCK('⚿'),
        AIO_ICON_SOLID_QUICK_SETTINGS('☰'),
        AIO_ICON_SOLID_AUTO_TASK('⌚'),
        AIO_ICON_SOLID_VOLUME_SETTINGS('♪'),
        AIO_ICON_SOLID_SENSOR_BOX('◎'),
        AIO_ICON_SOLID_PERMISSIONS('✓'),
        AIO_ICON_SOLID_AD_DETECT('⚑'),
        AIO_ICON_SOLID_FLASH_LIGHT('☀'),
        AIO_ICON_SOLID_COMPASS('✣'),
        AIO_ICON_SOLID_GAME_BOOSTER('♞'),
        AIO_ICON_SOLID_QR('▩'),
        AIO_ICON_SOLID_QUIET_NOTIFICATION('☾'),
        AIO_ICON_SOLID_SWIPE('⇄');

        /**
         * Fixed at construction. Constants are compared by identity, so two with equal characters
         * are still different icons.
         */
        private final char character;

        Icon(char character) {
            this.character = character;
        }

        /**
         * Returns the character to draw, which must be set in the icon font to appear as the icon.
         */
        public char getCharacter() {
            return character;
        }
    }
}
