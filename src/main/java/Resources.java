/*
 * Keeps the application's shared presentation state: a lazily created image cache, a fixed set of
 * Layout styles built when the class loads, a registry that maps style names to those styles,
 * references to the display, MIDlet and screen, and two shared commands. The static block
 * registers every style under a lowercase name and also under a digit key for the focused ones,
 * stamps each style with that same name, sets currentStyle and creates the commands. loadImage and
 * clearImageCache share imageCache. show switches screens, through an animated Transition
 * when a layout supplies one, and uses the static screen field to size its snapshots. It falls
 * back to a plain display.setCurrent when no transition applies or an Exception is thrown.
 */
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Global resources: the image cache, the named styles, the shared commands
 * and screen transitions.
 */
public final class Resources {

    /**
     * Stays null until the first call to loadImage with cache set to true. loadImage reads it and
     * clearImageCache empties it.
     */
    protected static Hashtable imageCache;

    /**
     * Declared before every layout that uses it. Static fields initialize in textual order, so
     * moving it below them would be an illegal forward reference.
     */
    public static final Font plainFont = Font.getFont (
            Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM );

    /**
     * A null painter constant, passed where a layout has no background painter, as in
     * defaultStyle.
     */
    public static final Painter noPainter = null;

    /**
     * A null stroke constant, passed where a layout draws no border.
     */
    public static final StrokeStyle noStroke = null;

    /**
     * The default style settings.
     */
    public static final Layout defaultStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, plainFont,
          noPainter, noStroke, null, null );

    /**
     * The last two constructor arguments line up by index: each short key is paired with the
     * Object at the same position. show reads entries back through getValue the same way,
     * using key 62 for the transition.
     */
    public static final Layout impressumBigStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE ), null, null,
          new short[] { 91, 88, 89, 90 },
          new Object[] { Layout.OFF, new ItemRenderer ( ), new ColorValue ( 0, false ), new Integer ( 1 ) } );

    /**
     * Paints its background with a single-image ImagePainter loaded from a resource path, and
     * pairs key 88 with a CommandRenderer.
     */
    public static final Layout menubarStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ),
          new ImagePainter ( -1, "/mb.png", 17, 0, 0 ), null,
          new short[] { 88, 93 },
          new Object[] { new CommandRenderer ( ), new ColorValue ( 0, false ) } );

    /**
     * Key 62 is paired with a SlideTransition, so show animates into any FormScreen whose
     * layout is this style.
     */
    public static final Layout screenAllStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2096, 0, null, plainFont,
          new TwoImagePainter ( "/hg1.png", "/hg2.png" ), null,
          new short[] { 62, 218 },
          new Object[] { new SlideTransition ( ), Layout.ON } );

    /**
     * Uses the larger spacing values of 2 where most styles use 1, and the same key set as the
     * impressum styles, with a different ColorValue at key 89.
     */
    public static final Layout titleStyle = new Layout (
          0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2051, 0, new ColorValue ( 0, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM ),
          new ImagePainter ( -1, "/mb.png", 33, 0, 0 ), null,
          new short[] { 91, 88, 89, 90 },
          new Object[] { Layout.OFF, new ItemRenderer ( ), new ColorValue ( 0xff6516, false ), new Integer ( 1 ) } );

    /**
     * Like browserStyle, browserOptionItemStyle and rssDescriptionAlertStyle, it supplies only key
     * 209 set to Layout.OFF.
     */
    public static final Layout browserOptionStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0, null, plainFont, null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    /**
     * leftCommandStyle and rightCommandStyle differ only in the eleventh argument (0 here, 2
     * there). Both carry the -3 value in the eighth position and a CommandRenderer under key 88.
     */
    public static final Layout leftCommandStyle = new Layout (
          0, 0, 0, 0, 1, 1, 3, -3, 1, 1, 0, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ), null, null,
          new short[] { 88, 93 },
          new Object[] { new CommandRenderer ( ), new ColorValue ( 0, false ) } );

    /**
     * Passes null for both property arrays, so no transition is supplied under key 62, unlike
     * screenAllStyle, which shares its painter.
     */
    public static final Layout screenMainmenuStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2096, 0, null, plainFont,
          new TwoImagePainter ( "/hg1.png", "/hg2.png" ), null, null, null );

    public static final Layout browserStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, plainFont, null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    public static final Layout browserOptionItemStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, plainFont, null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    public static final Layout rssDescriptionAlertStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, null, plainFont, null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    public static final Layout impressumSmallStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 3, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL ), null, null,
          new short[] { 91, 88, 89, 90 },
          new Object[] { Layout.OFF, new ItemRenderer ( ), new ColorValue ( 0, false ), new Integer ( 1 ) } );

    /**
     * Has no property arrays. Its focused counterpart, menuFocusedStyle, is linked from menuStyle
     * under key 1 and not from here.
     */
    public static final Layout menuItemStyle = new Layout (
          0, 0, 2, 0, 5, 2, 2, 2, 2, 2, 1, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ),
          null, null, null, null );

    /**
     * Paints a single background image with a 0xffffff first argument instead of the two-image
     * painter. It still slides in through key 62.
     */
    public static final Layout screenTextStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 10291, 0, null, plainFont,
          new ImagePainter ( 0xffffff, "/hg1.png", 3, 0, 0 ), null,
          new short[] { 62, 218 },
          new Object[] { new SlideTransition ( ), Layout.ON } );

    /**
     * Same as screenAllStyle except that key 62 holds a ReverseSlideTransition and an extra key
     * 217 is set to Layout.ON.
     */
    public static final Layout screenAllBackwardsStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2096, 0, null, plainFont,
          new TwoImagePainter ( "/hg1.png", "/hg2.png" ), null,
          new short[] { 62, 217, 218 },
          new Object[] { new ReverseSlideTransition ( ), Layout.ON, Layout.ON } );

    public static final Layout rightCommandStyle = new Layout (
          0, 0, 0, 0, 1, 1, 3, -3, 1, 1, 2, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ), null, null,
          new short[] { 88, 93 },
          new Object[] { new CommandRenderer ( ), new ColorValue ( 0, false ) } );

    /**
     * Fills its background with a ColorFill and is linked as the key 1 entry of menuStyle.
     */
    public static final Layout menuFocusedStyle = new Layout (
          0, 0, 2, 0, 5, 2, 2, 2, 2, 2, 2049, 0, new ColorValue ( 0, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ),
          new ColorFill ( new ColorValue ( 0xff6516, false ) ), null, null, null );

    public static final Layout browserLinkFocusedStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xff0000, new ColorValue ( 0xff0000, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM ), null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    /**
     * The focused variant referenced by key 1 of screenAllItemStyle and screenAllItemBigStyle. It
     * must be declared above them for the same forward-reference reason as plainFont.
     */
    public static final Layout screenAllItemFocusedStyle = new Layout (
          0, 0, 2, 2, 1, 1, 1, 1, 1, 1, 2051, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM ), null, null,
          new short[] { 91, 88, 89, 90 },
          new Object[] { Layout.OFF, new ItemRenderer ( ), new ColorValue ( 0xffffff, false ), new Integer ( 1 ) } );

    public static final Layout browserTextBoldItalicFocusedStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xff0000, new ColorValue ( 0xff0000, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM ), null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    /**
     * The focused variant for screenMainmenuItemStyle. It uses 0xffffff text where the unfocused
     * one uses 0.
     */
    public static final Layout screenMainmenuItemFocusedStyle = new Layout (
          0, 0, 2, 2, 1, 1, 1, 1, 1, 1, 2050, 0xffffff, new ColorValue ( 0xffffff, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM ), null, null,
          new short[] { 91, 88, 89, 90 },
          new Object[] { Layout.OFF, new ItemRenderer ( ), new ColorValue ( 0xff6516, false ), new Integer ( 1 ) } );

    public static final Layout browserTextBoldFocusedStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xff0000, new ColorValue ( 0xff0000, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM ), null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    public static final Layout browserTextFocusedStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xff0000, new ColorValue ( 0xff0000, false ),
          Font.getDefaultFont ( ), null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    /**
     * Draws a RoundedStroke border. browserInputStyle uses a RoundedStroke with different
     * arguments, so the border changes when focus moves.
     */
    public static final Layout browserInputFocusedStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2049, 0xff0000, new ColorValue ( 0xff0000, false ),
          Font.getDefaultFont ( ), null, new RoundedStroke ( 1321040, 2, 10, 10 ),
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    public static final Layout browserTextItalicFocusedStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xff0000, new ColorValue ( 0xff0000, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM ), null, null,
          new short[] { 209 },
          new Object[] { Layout.OFF } );

    /**
     * Gives input items a ColorFill background and a one-pixel RectBorder. It is declared
     * before screenAllInputItemStyle, which links to it under key 1.
     */
    public static final Layout screenAllInputItemFocusedStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM ),
          new ColorFill ( new ColorValue ( 0, false ) ), new RectBorder ( 0xff6516, 1 ),
          null, null );

    /**
     * From here on, each unfocused style puts its focused counterpart under key 1. That is why all
     * the focused styles are declared earlier in the class.
     */
    public static final Layout browserTextBoldItalicStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorValue ( 0, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM ), null, null,
          new short[] { 209, 1 },
          new Object[] { Layout.OFF, browserTextBoldItalicFocusedStyle } );

    public static final Layout browserTextBoldStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorValue ( 0, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM ), null, null,
          new short[] { 209, 1 },
          new Object[] { Layout.OFF, browserTextBoldFocusedStyle } );

    public static final Layout browserTextItalicStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorValue ( 0, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_ITALIC, Font.SIZE_MEDIUM ), null, null,
          new short[] { 209, 1 },
          new Object[] { Layout.OFF, browserTextItalicFocusedStyle } );

    /**
     * Same painter and stroke as its focused form, so focus changes only what the focused style
     * itself changes.
     */
    public static final Layout screenAllInputItemStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2051, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM ),
          new ColorFill ( new ColorValue ( 0, false ) ), new RectBorder ( 0xff6516, 1 ),
          new short[] { 1 },
          new Object[] { screenAllInputItemFocusedStyle } );

    /**
     * Differs from screenAllItemStyle only in using Font.SIZE_LARGE.
     */
    public static final Layout screenAllItemBigStyle = new Layout (
          0, 0, 2, 2, 1, 1, 1, 1, 1, 1, 2051, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE ), null, null,
          new short[] { 91, 88, 89, 90, 1 },
          new Object[] { Layout.OFF, new ItemRenderer ( ), new ColorValue ( 0, false ), new Integer ( 1 ),
                screenAllItemFocusedStyle } );

    /**
     * Calls Layout with one argument fewer: no ColorValue is passed between the 0 colour and the
     * font, unlike every other styled item.
     */
    public static final Layout screenMainmenuItemStyle = new Layout (
          0, 0, 2, 2, 1, 1, 1, 1, 1, 1, 2050, 0,
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM ), null, null,
          new short[] { 91, 88, 89, 90, 1 },
          new Object[] { Layout.OFF, new ItemRenderer ( ), new ColorValue ( 0xff6516, false ), new Integer ( 1 ),
                screenMainmenuItemFocusedStyle } );

    public static final Layout browserTextStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0, new ColorValue ( 0, false ),
          Font.getDefaultFont ( ), null, null,
          new short[] { 209, 1 },
          new Object[] { Layout.OFF, browserTextFocusedStyle } );

    /**
     * Sets 2 as its first argument where every other style passes 0. It links menuFocusedStyle
     * under key 1 and supplies a MenuRenderer under key 39.
     */
    public static final Layout menuStyle = new Layout (
          2, 0, 0, 0, 2, 2, 2, 2, 2, 2, 0, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL ),
          new ColorFill ( new ColorValue ( 0, false ) ), null,
          new short[] { 1, 16, 39 },
          new Object[] { menuFocusedStyle, new ColorValue ( -1, true ), new MenuRenderer ( ) } );

    /**
     * Uses spacing values of 2 and key 1 to switch to browserInputFocusedStyle.
     */
    public static final Layout browserInputStyle = new Layout (
          0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2049, 0, new ColorValue ( 0, false ),
          Font.getDefaultFont ( ), null, new RoundedStroke ( 1987926, 1, 10, 10 ),
          new short[] { 209, 1 },
          new Object[] { Layout.OFF, browserInputFocusedStyle } );

    /**
     * Link text uses 0xff and switches to browserLinkFocusedStyle under key 1.
     */
    public static final Layout browserLinkStyle = new Layout (
          0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 0, 0xff, new ColorValue ( 0xff, false ),
          Font.getFont ( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM ), null, null,
          new short[] { 209, 1 },
          new Object[] { Layout.OFF, browserLinkFocusedStyle } );

    /**
     * Links screenAllItemFocusedStyle under key 1, so this style and screenAllItemBigStyle share
     * one focused appearance.
     */
    public static final Layout screenAllItemStyle = new Layout (
          0, 0, 2, 2, 1, 1, 1, 1, 1, 1, 2051, 0xff6516, new ColorValue ( 0xff6516, false ),
          Font.getFont ( Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM ), null, null,
          new short[] { 91, 88, 89, 90, 1 },
          new Object[] { Layout.OFF, new ItemRenderer ( ), new ColorValue ( 0, false ), new Integer ( 1 ),
                screenAllItemFocusedStyle } );

    /**
     * The styles by the role their callers give them: question screens, their texts and input
     * boxes, the about screen and its big and small texts, and the way back.
     */
    public static final Layout titleLayout = screenAllStyle;
    public static final Layout textLayout = screenAllItemStyle;
    public static final Layout inputLayout = screenAllInputItemStyle;
    public static final Layout aboutLayout = screenTextStyle;
    public static final Layout dateLayout = impressumBigStyle;
    public static final Layout noteLayout = impressumSmallStyle;
    public static final Layout decoration = screenAllBackwardsStyle;

    /**
     * The initial style settings.
     */
    public static Layout initialStyle = defaultStyle;

    /**
     * Registry of styles (mapping of style names on styles).
     */
    static final Hashtable styleTable = new Hashtable ( 37 );

    /**
     * The currently used style.
     */
    public static Layout currentStyle;

    /**
     * The screen whose available size is used for transitions.
     */
    public static FormScreen screen;

    /**
     * The display as provided by the current MIDlet.
     */
    public static Display display;

    /**
     * The current MIDlet.
     */
    public static MIDlet midlet;

    public static SplashController navigator;

    /**
     * Select command.
     */
    public static final Command selectCommand;

    /**
     * Cancel command.
     */
    public static final Command cancelCommand;

    static {
        // Each style is registered under the same lowercase string that is later assigned to its
        // name field. Looking up a style's name therefore returns that same style, and the names
        // must stay in step if either list is changed.
        styleTable.put ( "impressumbig", impressumBigStyle );
        styleTable.put ( "menubar", menubarStyle );
        styleTable.put ( "screen_all", screenAllStyle );
        styleTable.put ( "title", titleStyle );
        styleTable.put ( "browseroption", browserOptionStyle );
        styleTable.put ( "leftcommand", leftCommandStyle );
        styleTable.put ( "screen_mainmenu", screenMainmenuStyle );
        styleTable.put ( "browser", browserStyle );
        styleTable.put ( "browseroptionitem", browserOptionItemStyle );
        styleTable.put ( "rssdescriptionalert", rssDescriptionAlertStyle );
        styleTable.put ( "impressumsmall", impressumSmallStyle );
        styleTable.put ( "menuitem", menuItemStyle );
        styleTable.put ( "screen_text", screenTextStyle );
        styleTable.put ( "default", defaultStyle );
        styleTable.put ( "screen_all_backwards", screenAllBackwardsStyle );
        styleTable.put ( "rightcommand", rightCommandStyle );
        styleTable.put ( "menufocused", menuFocusedStyle );
        styleTable.put ( "browserlinkfocused", browserLinkFocusedStyle );
        styleTable.put ( "screen_all_itemfocused", screenAllItemFocusedStyle );
        styleTable.put ( "browsertextbolditalicfocused", browserTextBoldItalicFocusedStyle );
        styleTable.put ( "screen_mainmenu_itemfocused", screenMainmenuItemFocusedStyle );
        styleTable.put ( "browsertextboldfocused", browserTextBoldFocusedStyle );
        styleTable.put ( "browsertextfocused", browserTextFocusedStyle );
        styleTable.put ( "browserinputfocused", browserInputFocusedStyle );
        styleTable.put ( "browsertextitalicfocused", browserTextItalicFocusedStyle );
        styleTable.put ( "screen_all_inputitemfocused", screenAllInputItemFocusedStyle );
        styleTable.put ( "browsertextbolditalic", browserTextBoldItalicStyle );
        styleTable.put ( "browsertextbold", browserTextBoldStyle );
        styleTable.put ( "browsertextitalic", browserTextItalicStyle );
        styleTable.put ( "screen_all_inputitem", screenAllInputItemStyle );
        styleTable.put ( "screen_all_itembig", screenAllItemBigStyle );
        styleTable.put ( "screen_mainmenu_item", screenMainmenuItemStyle );
        styleTable.put ( "browsertext", browserTextStyle );
        styleTable.put ( "menu", menuStyle );
        styleTable.put ( "browserinput", browserInputStyle );
        styleTable.put ( "browserlink", browserLinkStyle );
        styleTable.put ( "screen_all_item", screenAllItemStyle );
        // Numeric ids of the focused styles
        styleTable.put ( "0", browserTextBoldItalicFocusedStyle );
        // Hashtable keys are exact strings, so "1" and "01" are different entries. Reordering
        // these lines changes which focused style each digit resolves to.
        styleTable.put ( "1", browserTextBoldFocusedStyle );
        styleTable.put ( "2", browserTextItalicFocusedStyle );
        styleTable.put ( "3", screenAllInputItemFocusedStyle );
        styleTable.put ( "4", screenAllItemFocusedStyle );
        styleTable.put ( "5", screenMainmenuItemFocusedStyle );
        styleTable.put ( "6", browserTextFocusedStyle );
        styleTable.put ( "7", menuFocusedStyle );
        styleTable.put ( "8", browserInputFocusedStyle );
        styleTable.put ( "9", browserLinkFocusedStyle );
        // Names are assigned after construction because none of the Layout calls above take a name
        // argument.
        defaultStyle.name = "default";
        impressumBigStyle.name = "impressumbig";
        menubarStyle.name = "menubar";
        screenAllStyle.name = "screen_all";
        titleStyle.name = "title";
        browserOptionStyle.name = "browseroption";
        leftCommandStyle.name = "leftcommand";
        screenMainmenuStyle.name = "screen_mainmenu";
        browserStyle.name = "browser";
        browserOptionItemStyle.name = "browseroptionitem";
        rssDescriptionAlertStyle.name = "rssdescriptionalert";
        impressumSmallStyle.name = "impressumsmall";
        menuItemStyle.name = "menuitem";
        screenTextStyle.name = "screen_text";
        screenAllBackwardsStyle.name = "screen_all_backwards";
        rightCommandStyle.name = "rightcommand";
        menuFocusedStyle.name = "menufocused";
        browserLinkFocusedStyle.name = "browserlinkfocused";
        screenAllItemFocusedStyle.name = "screen_all_itemfocused";
        browserTextBoldItalicFocusedStyle.name = "browsertextbolditalicfocused";
        screenMainmenuItemFocusedStyle.name = "screen_mainmenu_itemfocused";
        browserTextBoldFocusedStyle.name = "browsertextboldfocused";
        browserTextFocusedStyle.name = "browsertextfocused";
        browserInputFocusedStyle.name = "browserinputfocused";
        browserTextItalicFocusedStyle.name = "browsertextitalicfocused";
        screenAllInputItemFocusedStyle.name = "screen_all_inputitemfocused";
        browserTextBoldItalicStyle.name = "browsertextbolditalic";
        browserTextBoldStyle.name = "browsertextbold";
        browserTextItalicStyle.name = "browsertextitalic";
        screenAllInputItemStyle.name = "screen_all_inputitem";
        screenAllItemBigStyle.name = "screen_all_itembig";
        screenMainmenuItemStyle.name = "screen_mainmenu_item";
        browserTextStyle.name = "browsertext";
        menuStyle.name = "menu";
        browserInputStyle.name = "browserinput";
        browserLinkStyle.name = "browserlink";
        screenAllItemStyle.name = "screen_all_item";
        // currentStyle starts as defaultStyle, the same object initialStyle is declared with, so
        // both refer to one shared Layout until reassigned.
        currentStyle = defaultStyle;
        // Both commands are final and are assigned once here. The OK command has priority 2 and
        // the CANCEL command priority 3, so select ranks ahead of cancel where the device orders
        // commands by priority.
        selectCommand = new Command ( "Tanlash", Command.OK, 2 );
        cancelCommand = new Command ( "Bekor qilish", Command.CANCEL, 3 );
    }

    /**
     * Checks the cache before looking at the cache flag, so an image cached earlier under the same
     * path is returned even when cache is false. Otherwise it loads the resource with
     * Image.createImage and stores it only when cache is true, creating the table on first use. If
     * loading throws an IOException, nothing is stored and the exception reaches the caller. A
     * null path fails in Hashtable.get once the table exists.
     */
    public static Image loadImage ( String path, Object dummy, boolean cache ) throws IOException {
        Image image;
        if ( imageCache != null && ( image = (Image)imageCache.get ( path ) ) != null ) {
            return image;
        }
        // Loads from the application's resources, so the path is a resource path such as "/mb.png"
        // used by the painters above.
        image = Image.createImage ( path );
        // Each new path adds one entry, and the cache never shrinks until clearImageCache is
        // called.
        if ( cache ) {
            if ( imageCache == null ) {
                imageCache = new Hashtable ( );
            }
            imageCache.put ( path, image );
        }
        return image;
    }

    /**
     * Records the outgoing screen on a WaeScreen, then decides between animating and switching
     * directly. Only CustomCanvas targets can animate, because they are painted into offscreen
     * images. The transition comes from the key 62 entry of the new FormScreen's layout, or in
     * some cases from the previous screen's layout. When one is found, the outgoing and incoming
     * screens are both snapshotted and handed to Transition.start. Otherwise, and on any
     * Exception, display.setCurrent shows the screen at once.
     */
    public static void show ( Display display, Displayable screen ) {
        Displayable currentD = display.getCurrent ( );
        // If an animation is showing, the screen it wraps counts as the current one, so a
        // Transition object is never stored as a previous screen.
        if ( currentD instanceof Transition ) {
            currentD = (( Transition )currentD ).wrappedScreen;
        }
        if ( screen instanceof WaeScreen ) {
            WaeScreen we = ( WaeScreen ) screen;
            // Only the first recorded screen is kept; later calls do not overwrite an existing
            // previousScreen.
            if ( we.previousScreen == null ) {
                we.previousScreen = currentD;
            }
        }
        if ( screen instanceof CustomCanvas ) {
            try {
                FormScreen to = null;
                if ( screen instanceof FormScreen ) {
                    to = ( FormScreen ) screen;
                }
                Transition transition = null;
                Layout style = null;
                // Stays true unless the previous screen's layout takes part in the choice below.
                boolean force = true;
                // Property 62 holds the transition of a layout.
                if ( to != null && to.layout != null ) {
                    style = to.layout;
                    transition = ( Transition ) style.getValue ( 62 );
                }
                // The current displayable could be a running transition; in
                // that case continue with the screen it replaces.
                if ( currentD != null && currentD instanceof Transition ) {
                    currentD = (( Transition ) currentD ).wrappedScreen;
                }
                // Worked case: the new screen has a layout with no key 62 entry and the previous
                // screen uses screenAllBackwardsStyle. Then style becomes that layout, the
                // ReverseSlideTransition is used and force is false. If instead the new screen
                // uses screenAllStyle and the previous one is a plain FormScreen, the new
                // SlideTransition is kept and force stays true.
                if ( currentD != null && currentD instanceof FormScreen ) {
                    FormScreen from = ( FormScreen ) currentD;
                    // The previous screen's layout is considered when the new
                    // screen has no transition or the previous screen is a
                    // WaeScreen.
                    if ( transition == null || from instanceof WaeScreen ) {
                        // A previous screen without a layout leaves both the choice and force
                        // unchanged.
                        if ( from.layout != null ) {
                            // Take over the previous layout if there is no
                            // transition yet or the previous layout has one.
                            if ( transition == null || from.layout.getValue (
                                  62 ) != null ) {
                                style = from.layout;
                                transition = ( Transition )
                                      style.getValue ( 62 );
                            }
                            force = false;
                        }
                    }
                }
                if ( transition != null ) {
                    int width;
                    int height;
                    // Snapshots match the available area of the registered screen, or 240 by 320
                    // when none has been assigned.
                    if ( Resources.screen != null ) {
                        width = Resources.screen.getAvailableWidth ( );
                        height = Resources.screen.getAvailableHeight ( );
                    } else {
                        width = 240;
                        height = 320;
                    }
                    // Uses a fresh mutable image, so if the outgoing screen is not a CustomCanvas
                    // the from-snapshot stays as MIDP creates it, filled with white.
                    Image fromImage = Image.createImage ( width, height );
                    Graphics g = fromImage.getGraphics ( );
                    if ( currentD != null && currentD instanceof CustomCanvas ) {
                        (( CustomCanvas )currentD ).paint ( g );
                    }
                    Image toImage = Image.createImage ( width, height );
                    g = toImage.getGraphics ( );
                    // The target receives showNotify and sizeChanged before it is painted, so its
                    // first frame is laid out for the snapshot size before any animation starts.
                    CustomCanvas tst = ( CustomCanvas ) screen;
                    tst.showNotify ( );
                    tst.sizeChanged ( width, height );
                    tst.paint ( g );
                    if ( style == null ) {
                        style = defaultStyle;
                    }
                    // The target is passed twice: once typed as a CustomCanvas to paint during the
                    // animation, and once as the Displayable to show.
                    transition.start ( style, display, width, height, fromImage, toImage,
                          tst, screen, force );
                } else {
                    display.setCurrent ( screen );
                }
            } catch ( Exception e ) {
                // Only Exception is caught, so a ClassCastException from a non-Transition key 62
                // value falls back to a direct switch. An OutOfMemoryError from allocating the two
                // full-size images is an Error and propagates.
                display.setCurrent ( screen );
            }
        } else {
            display.setCurrent ( screen );
        }
    }

    /**
     * Empties the existing table rather than dropping it, so later cached loads reuse the same
     * Hashtable. When the cache was never created, it does nothing.
     */
    public static void clearImageCache() {
        if ( imageCache != null ) {
            imageCache.clear();
        }
    }

}
