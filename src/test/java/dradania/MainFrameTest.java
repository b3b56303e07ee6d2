/*
 * Drives a real MainFrame through its private fields and its private setSource method, reached by
 * reflection, and checks the files it writes into a per-test temporary folder. The frame is built
 * and shown on the event thread before each test and disposed after it. Clicks and field changes
 * also run on the event thread through invokeAndWait, so each step is finished before the
 * assertions read the window or the disk. Showing a JFrame needs a display, so these tests can't
 * run headless.
 */
package dradania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The jobs of the window, driven through the real MainFrame under a display. Its controls and
 * setSource are private, so they are reached by reflection.
 */
public class MainFrameTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MainFrame frame;

    /**
     * Like Runnable, but may throw, so reflective calls and clicks can be handed to onEdt without
     * a try block of their own.
     */
    interface EdtTask
    {
        void run() throws Exception;
    }

    /**
     * Runs a step on the event thread, as the user's clicks would, and waits for it.
     */
    private static void onEdt(EdtTask task) throws Exception
    {
        // invokeAndWait blocks until the task ends; a checked exception is wrapped in
        // RuntimeException, which invokeAndWait reports to the test as an
        // InvocationTargetException, so the test fails.
        SwingUtilities.invokeAndWait(() ->
        {
            try
            {
                task.run();
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T control(String strName) throws Exception
    {
        Field f = MainFrame.class.getDeclaredField(strName);
        f.setAccessible(true);
        return (T)f.get(frame);
    }

    private void setSource(File... arrSources) throws Exception
    {
        Method m = MainFrame.class.getDeclaredMethod("setSource", File[].class);
        m.setAccessible(true);
        // The cast to Object passes the whole array as the single File[] argument, instead of
        // spreading the files over the varargs of invoke.
        onEdt(() -> m.invoke(frame, (Object)arrSources));
    }

    private void click(String strButton) throws Exception
    {
        AbstractButton btn = control(strButton);
        // doClick fires the button's listeners before it returns, so the click's work is done when
        // onEdt returns.
        onEdt(btn::doClick);
    }

    private static File write(File f, String strText) throws Exception
    {
        Files.write(f.toPath(), strText.getBytes("UTF-8"));
        return f;
    }

    private static String read(File f) throws Exception
    {
        return new String(Files.readAllBytes(f.toPath()), "UTF-8");
    }

    @Before
    public void open() throws Exception
    {
        onEdt(() ->
        {
            frame = new MainFrame();
            frame.setVisible(true);
        });
    }

    @After
    public void close() throws Exception
    {
        onEdt(() -> frame.dispose());
    }

    @Test
    public void startShowsIdleWindowWithIcons() throws Exception
    {
        assertEquals("iLiad Manifest Creator (v2.0)", frame.getTitle());
        assertFalse(this.<AbstractButton>control("btnCreateManifest").isEnabled());
        assertFalse(this.<JComboBox>control("cmbStartPage").isVisible());
        assertFalse(this.<JLabel>control("lblStartPage").isVisible());
        assertFalse(this.<JLabel>control("lblWarning").isVisible());
        assertEquals(16, this.<JLabel>control("btnSourceBrowse").getIcon().getIconWidth());
    }

    @Test
    public void exitClosesTheWindowLikeItsCloseButton() throws Exception
    {
        assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
        // Disposing instead of exiting keeps the test's JVM alive.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        click("btnExit");
        // An empty task queued behind the click lets events posted by the close run before
        // isDisplayable is read.
        onEdt(() -> { });
        assertFalse(frame.isDisplayable());
    }

    @Test
    public void folderGetsManifestAndSwitchesToEditMode() throws Exception
    {
        File dir = tmp.newFolder("Novel");
        write(new File(dir, "ch1.html"), "x");
        setSource(dir);
        assertEquals("Novel", this.<JTextField>control("tfTitle").getText());
        click("btnCreateManifest");
        String strXml = read(new File(dir, "manifest.xml"));
        assertTrue(strXml.contains("<Title>Novel</Title>"));
        // A folder source gives directorycontent ".", and the empty startpage and image are left
        // out, because ILiadManifest.save drops those three when they are empty.
        assertTrue(strXml.contains("<directorycontent>.</directorycontent>"));
        assertFalse(strXml.contains("startpage"));
        assertFalse(strXml.contains("<image"));
        // After the first save the button reads Save Manifest, so a second click edits instead of
        // creating.
        assertEquals("Save Manifest", this.<AbstractButton>control("btnCreateManifest").getText());
    }

    @Test
    public void looseFilesMoveIntoFolderOfChosenStartPage() throws Exception
    {
        File fPdf = write(tmp.newFile("a.pdf"), "pdf");
        File fText = write(tmp.newFile("b.txt"), "text");
        setSource(fPdf, fText);
        JComboBox cmb = control("cmbStartPage");
        // With loose files, the start page box starts at the first file given.
        assertEquals(fPdf, cmb.getSelectedItem());
        onEdt(() -> cmb.setSelectedItem(fText));
        click("btnCreateManifest");
        // The files are expected to move into a new folder beside them, named after the chosen
        // start page without its extension: b.txt gives b.
        File dir = new File(tmp.getRoot(), "b");
        assertTrue(new File(dir, "a.pdf").isFile() && new File(dir, "b.txt").isFile());
        assertFalse(fPdf.exists());
        assertTrue(read(new File(dir, "manifest.xml")).contains("<startpage>b.txt</startpage>"));
    }

    @Test
    public void existingFolderOfStartPageStopsTheSave() throws Exception
    {
        File fPdf = write(tmp.newFile("a.pdf"), "pdf");
        // A folder named a already stands where the files of start page a.pdf would move, so the
        // save must stop with an error dialog.
        tmp.newFolder("a");
        setSource(fPdf);
        AbstractButton btn = control("btnCreateManifest");
        // invokeLater, not onEdt, because the modal error dialog would block invokeAndWait until
        // it closed; the loop then polls every 100 ms, for up to about 10 seconds, for a showing
        // JDialog.
        SwingUtilities.invokeLater(btn::doClick);
        JDialog dlgError = null;
        for (int nTry = 0; nTry < 100 && dlgError == null; nTry++)
        {
            Thread.sleep(100);
            for (Window w : Window.getWindows())
            {
                if (w instanceof JDialog && w.isShowing())
                    dlgError = (JDialog)w;
            }
        }
        assertTrue(dlgError != null);
        dlgError.dispose();
        // After the dialog the source file is still in place, and nothing has been written into
        // the existing folder.
        assertTrue(fPdf.isFile());
        assertFalse(new File(tmp.getRoot(), "a/manifest.xml").exists());
    }

    @Test
    public void editKeepsOtherElementsAndResetsPosition() throws Exception
    {
        File dir = tmp.newFolder("Book");
        write(new File(dir, "doc.pdf"), "pdf");
        // Besides the edited values, the manifest holds a last-location and a custom element that
        // the window doesn't edit.
        File fManifest = write(new File(dir, "manifest.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package>\n"
            + "  <metadata><dc-metadata><Title>Old</Title><Description>D</Description></dc-metadata>\n"
            + "  <y-metadata><startpage>doc.pdf</startpage><version>000</version></y-metadata></metadata>\n"
            + "  <last-location><page>7</page></last-location>\n  <custom>keep</custom>\n</package>\n");
        setSource(fManifest);
        JTextField tfTitle = control("tfTitle");
        assertEquals("Old", tfTitle.getText());
        onEdt(() ->
        {
            tfTitle.setText("New");
            this.<AbstractButton>control("chkResetPosition").setSelected(true);
        });
        click("btnCreateManifest");
        String strXml = read(fManifest);
        assertTrue(strXml.contains("<Title>New</Title>"));
        assertTrue(strXml.contains("<startpage>doc.pdf</startpage>"));
        assertTrue(strXml.contains("<custom>keep</custom>"));
        // Ticking the reset box removes last-location, while custom survives because ILiadManifest
        // keeps the whole loaded document.
        assertFalse(strXml.contains("last-location"));
    }

    @Test
    public void coverIsWrittenInReaderGreysBesideManifest() throws Exception
    {
        // A 20x20 fully transparent image with an opaque red 10x10 square in the middle.
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        for (int nY = 5; nY < 15; nY++)
        {
            for (int nX = 5; nX < 15; nX++)
                img.setRGB(nX, nY, 0xFFFF0000);
        }
        File fCover = tmp.newFile("cover.png");
        ImageIO.write(img, "png", fCover);
        File dir = tmp.newFolder("Comic");
        setSource(dir);
        JTextField tfImage = control("tfImage");
        onEdt(() ->
        {
            tfImage.setText(fCover.getAbsolutePath());
            tfImage.postActionEvent();
            this.<AbstractButton>control("chkFillBackground").doClick();
            this.<AbstractButton>control("chkNegative").doClick();
            this.<JComboBox>control("cmbFillBackgroundColor").setSelectedIndex(10);
        });
        // The preview is already scaled to the width of the saved cover, 69x93.
        assertEquals(69, this.<JLabel>control("lblImageExample").getIcon().getIconWidth());
        click("btnCreateManifest");
        BufferedImage imgSaved = ImageIO.read(new File(dir, ".cover.png"));
        assertEquals(69, imgSaved.getWidth());
        assertEquals(93, imgSaved.getHeight());
        for (int nY = 0; nY < 93; nY++)
        {
            for (int nX = 0; nX < 69; nX++)
            {
                int nRgb = imgSaved.getRGB(nX, nY) & 0xFFFFFF;
                // Each pixel must be one of the reader's 16 greys: all three channels equal, and a
                // multiple of 17.
                assertTrue((nRgb & 0xFF) % 17 == 0 && nRgb == (nRgb & 0xFF) * 0x010101);
            }
        }
        // The corner is transparent in the source, so after the fill it has the fill colour, and
        // that colour comes out of the grey step as 0xAAAAAA.
        assertEquals(0xAAAAAA, imgSaved.getRGB(0, 0) & 0xFFFFFF);
        assertTrue(read(new File(dir, "manifest.xml")).contains("<image>.cover.png</image>"));
        int nSquare = imgSaved.getRGB(34, 46);
        // The negative turns red into 0x00FFFF, whose luminance 0.587*255 + 0.114*255 ≈ 178.8,
        // divided by 17, rounds to 11, giving 11*17 = 0xBB.
        assertEquals(0xFFBBBBBB, nSquare);

        // Saving again in edit mode, with Negative still ticked, keeps the stored cover.
        click("btnCreateManifest");
        // Neither the stored cover nor the preview may take the negative a second time; inverting
        // again would bring back red, whose grey is 0x44.
        assertEquals(nSquare, ImageIO.read(new File(dir, ".cover.png")).getRGB(34, 46));
        ImageIcon icon = (ImageIcon)this.<JLabel>control("lblImageExample").getIcon();
        assertEquals(nSquare, ((BufferedImage)icon.getImage()).getRGB(34, 46));
    }
}
