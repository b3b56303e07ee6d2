package dradania;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The manifest.xml that the iLiad reader reads beside a document or inside a folder. The fields
 * hold the five values that MainFrame edits; the whole document is kept, so that saving a loaded
 * manifest leaves everything else in it (the reader's last-location, version, ...) as it was.
 */
public class ILiadManifest
{
    /**
     * A new manifest, in the order the reader expects. Elements left empty are dropped on save.
     */
    private static final String strSkeleton = "<package><metadata><dc-metadata><Title/><Description/></dc-metadata>"
        + "<y-metadata><startpage/><directorycontent/><image/><version>000</version></y-metadata></metadata></package>";

    String strTitle;
    String strDescription;
    String strImage;
    String strStartPage;
    String strDirectoryContent;
    private Document docManifest;

    /**
     * Creates a new, empty manifest from the skeleton.
     */
    public ILiadManifest()
    {
        docManifest = parse(new InputSource(new StringReader(strSkeleton)));
    }

    /**
     * Loads an existing manifest. A file that can't be read or parsed is printed and gives an
     * empty manifest, since the caller has no error path for it.
     */
    public ILiadManifest(String strPath)
    {
        try
        {
            docManifest = parse(new InputSource(new File(strPath).toURI().toString()));
            // Whitespace between elements is dropped so that the indented save doesn't stack it.
            NodeList nlBlank = (NodeList)XPathFactory.newInstance().newXPath().evaluate("//text()[normalize-space()='']", docManifest, XPathConstants.NODESET);
            for (int nNode = 0; nNode < nlBlank.getLength(); nNode++)
                nlBlank.item(nNode).getParentNode().removeChild(nlBlank.item(nNode));
            strTitle = getValue("dc-metadata", "Title");
            strDescription = getValue("dc-metadata", "Description");
            strStartPage = getValue("y-metadata", "startpage");
            strDirectoryContent = getValue("y-metadata", "directorycontent");
            strImage = getValue("y-metadata", "image");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            docManifest = parse(new InputSource(new StringReader(strSkeleton)));
        }
    }

    /**
     * Drops the position that the reader saved, so that the document opens at its start again.
     */
    public void resetCurrentPosition()
    {
        Element elLocation = getChild(docManifest.getDocumentElement(), "last-location", false);
        if (elLocation != null)
            docManifest.getDocumentElement().removeChild(elLocation);
    }

    /**
     * Writes the fields into the document and the document, as UTF-8 XML, to strPath. Title and
     * Description are always written; the other three are left out when null or empty.
     */
    public boolean save(String strPath)
    {
        setValue("dc-metadata", "Title", strTitle, true);
        setValue("dc-metadata", "Description", strDescription, true);
        setValue("y-metadata", "startpage", strStartPage, false);
        setValue("y-metadata", "directorycontent", strDirectoryContent, false);
        setValue("y-metadata", "image", strImage, false);
        try (OutputStream os = new FileOutputStream(strPath))
        {
            docManifest.setXmlStandalone(true);
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
            t.transform(new DOMSource(docManifest), new StreamResult(os));
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Parses a document. Only the skeleton is parsed unguarded, and it always parses.
     */
    private static Document parse(InputSource is)
    {
        try
        {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
        }
        catch (Exception e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the text of /package/metadata/strGroup/strName, or null when there is no such
     * element.
     */
    private String getValue(String strGroup, String strName)
    {
        Element el = getElement(strGroup, strName, false);
        return el == null ? null : el.getTextContent();
    }

    /**
     * Sets the text of /package/metadata/strGroup/strName, creating the path as needed, or removes
     * the element when the value is empty and bAlways is false.
     */
    private void setValue(String strGroup, String strName, String strValue, boolean bAlways)
    {
        if (!bAlways && (strValue == null || strValue.length() == 0))
        {
            Element el = getElement(strGroup, strName, false);
            if (el != null)
                el.getParentNode().removeChild(el);
        }
        else
            getElement(strGroup, strName, true).setTextContent(strValue == null ? "" : strValue);
    }

    /**
     * Walks metadata, strGroup and strName below the root. Missing elements are appended when
     * bCreate is set; otherwise a missing one gives null.
     */
    private Element getElement(String strGroup, String strName, boolean bCreate)
    {
        Element el = getChild(docManifest.getDocumentElement(), "metadata", bCreate);
        if (el != null)
            el = getChild(el, strGroup, bCreate);
        return el == null ? null : getChild(el, strName, bCreate);
    }

    /**
     * Returns the first child element of elParent named strName, appending a new one when there
     * is none and bCreate is set.
     */
    private Element getChild(Element elParent, String strName, boolean bCreate)
    {
        for (Node n = elParent.getFirstChild(); n != null; n = n.getNextSibling())
        {
            if (n instanceof Element && n.getNodeName().equals(strName))
                return (Element)n;
        }
        if (!bCreate)
            return null;
        return (Element)elParent.appendChild(docManifest.createElement(strName));
    }
}
