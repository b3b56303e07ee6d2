/*
 * Checks ILiadManifest against small manifest files written into a per-test temporary folder:
 * absent elements load as null, text that isn't XML falls back to the empty skeleton, and saving
 * into a folder that doesn't exist returns false instead of throwing.
 */
package dradania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that loading and saving a manifest rest on.
 */
public class ILiadManifestTest
{
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes strText as UTF-8 into a fresh temporary file and returns its absolute path, the form
     * the loading constructor takes.
     */
    private String manifest(String strText) throws Exception
    {
        File f = tmp.newFile();
        Files.write(f.toPath(), strText.getBytes("UTF-8"));
        return f.getAbsolutePath();
    }

    @Test
    public void missingElementGivesNull() throws Exception
    {
        ILiadManifest im = new ILiadManifest(manifest("<package><metadata><dc-metadata><Title>T</Title></dc-metadata></metadata></package>"));
        assertEquals("T", im.strTitle);
        assertNull(im.strDescription);
        assertNull(im.strStartPage);
        assertNull(im.strImage);
    }

    @Test
    public void fileThatIsNotXmlGivesEmptyManifest() throws Exception
    {
        // The parse fails before any field is read, so every field stays null.
        ILiadManifest im = new ILiadManifest(manifest("not a manifest"));
        assertNull(im.strTitle);
        assertNull(im.strDirectoryContent);
    }

    @Test
    public void saveIntoMissingFolderFails() throws Exception
    {
        assertFalse(new ILiadManifest().save(new File(tmp.getRoot(), "none/manifest.xml").getPath()));
    }
}
