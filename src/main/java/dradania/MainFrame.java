/*
 * Runs a Swing window that creates or edits a manifest.xml for a set of content files and prepares
 * a cover image for it. Sources arrive through a chooser or a drop and pass through setSource,
 * which picks edit or create mode, fills the list and start-page box, and records the shared state
 * in the six fields below the color table. setImage redraws a 69 x 93 preview whenever the image
 * path or an image option changes. The create handler reads that state, moves loose files into a
 * new subdirectory when needed, writes the cover, saves the manifest and hands the result back to
 * setSource.
 */
package dradania;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class MainFrame extends javax.swing.JFrame implements DropTargetListener
{
    /**
     * Sixteen fill colors, indexed by the selected position in cmbFillBackgroundColor, whose model
     * lists sixteen labels in the same order; adding or removing an entry in one list without the
     * other shifts the mapping or overruns the array.
     */
    final Color[] iLiadColors = new Color[] {
        new Color(0x000000), new Color(0x111111), new Color(0x222222), new Color(0x333333), new Color(0x444444), new Color(0x555555),
        new Color(0x666666), new Color(0x777777), new Color(0x888888), new Color(0x999999), new Color(0xAAAAAA), new Color(0xBBBBBB),
        new Color(0xCCCCCC), new Color(0xDDDDDD), new Color(0xEEEEEE), new Color(0xFFFFFF)};
    
    /**
     * Manifest being edited or built; null until setSource receives sources, and the create
     * handler returns at once while it is null.
     */
    ILiadManifest imCurrentManifest;
    /**
     * Absolute path of the manifest.xml in use; in create mode it stays null until the create
     * handler derives it from the new content directory.
     */
    String strCurrentManifest;
    /**
     * True when the current sources already contained a manifest.xml, which switches the create
     * handler from moving files to rewriting that manifest in place.
     */
    boolean isExistingManifest;
    /**
     * True when the content is one whole directory: either a single directory was chosen, or the
     * edited manifest has no start page but has directory content.
     */
    boolean isSourceDirectory;
    /**
     * Files shown in the source list; for a directory source this is a one-element array holding
     * that directory.
     */
    File[] arrSourceFiles;
    /**
     * Start page chosen by setSource; when creating from a single directory it is that directory
     * itself, whose name then seeds the title.
     */
    File fStartPage;
    /**
     * The two drop targets are kept so drop can tell, by comparing the event source, whether files
     * landed on the source list or on the image field.
     */
    DropTarget dtSource;
    DropTarget dtImage;
    
    public MainFrame ()
    {                
        // Every component must exist before the visibility and enabled calls below touch them.
        initComponents();
        // The start-page row stays hidden until setSource sees loose files; the warning and
        // preview note stay hidden until a source or image exists.
        lblStartPage.setVisible(false);
        cmbStartPage.setVisible(false);
        chkResetPosition.setVisible(true);
        lblWarning.setVisible(false);
        lblImageExampleNote.setVisible(false);
        // Creation is blocked until setSource has a source and has built imCurrentManifest.
        btnCreateManifest.setEnabled(false);
        updateSize();
        // Both targets report to this frame; drop separates them by identity.
        dtSource = new DropTarget(lstSourceFiles, this);
        dtImage = new DropTarget(tfImage, this);
    }

    /**
     * Builds every widget, wires each listener to its handler method, arranges the panels with the
     * swing-layout GroupLayout and packs the frame to its preferred size.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents()
    {

        pnlSource = new javax.swing.JPanel();
        lblExplanation = new javax.swing.JLabel();
        lblSource = new javax.swing.JLabel();
        scrSourceFiles = new javax.swing.JScrollPane();
        lstSourceFiles = new javax.swing.JList();
        btnSourceBrowse = new javax.swing.JLabel();
        lblStartPage = new javax.swing.JLabel();
        cmbStartPage = new javax.swing.JComboBox();
        pnlManifest = new javax.swing.JPanel();
        lblTitle = new javax.swing.JLabel();
        lblDescription = new javax.swing.JLabel();
        lblIcon = new javax.swing.JLabel();
        tfTitle = new javax.swing.JTextField();
        scrDescription = new javax.swing.JScrollPane();
        taDescription = new javax.swing.JTextArea();
        tfImage = new javax.swing.JTextField();
        btnImageBrowse = new javax.swing.JLabel();
        chkImageResize = new javax.swing.JCheckBox();
        chkImageConvertToGray = new javax.swing.JCheckBox();
        chkFillBackground = new javax.swing.JCheckBox();
        cmbFillBackgroundColor = new javax.swing.JComboBox();
        chkNegative = new javax.swing.JCheckBox();
        lblImageExample = new javax.swing.JLabel();
        lblImageExampleNote = new javax.swing.JLabel();
        chkResetPosition = new javax.swing.JCheckBox();
        btnCreateManifest = new javax.swing.JButton();
        btnExit = new javax.swing.JButton();
        lblWarning = new javax.swing.JLabel();

        // Closing the window ends the program; the Exit button relies on this by posting a closing
        // event.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("iLiad Manifest Creator (v2.0)");
        setResizable(false);
        pnlSource.setBorder(javax.swing.BorderFactory.createTitledBorder("Source"));
        pnlSource.setToolTipText("Browse ...");
        lblExplanation.setText("<html>Notes:<br>\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- To edit a manifest: select the directory containing the manifest, or the manifest file itself.<br>\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- To create a manifest: select the directory or file(s).<br>\n&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- If the selection contains a manifest, that one will be edited.\n</html>");
        lblSource.setText("Source(s):");
        lblSource.setMaximumSize(new java.awt.Dimension(50, 16));
        lblSource.setMinimumSize(new java.awt.Dimension(50, 16));
        lblSource.setPreferredSize(new java.awt.Dimension(50, 16));
        // Starts at one row; setSource later grows the list to five rows for several files.
        lstSourceFiles.setVisibleRowCount(1);
        scrSourceFiles.setViewportView(lstSourceFiles);
        // A label with an icon serves as the browse button; its mouse listener stands in for an
        // action listener.
        btnSourceBrowse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/dradania/res/folder_magnify.png")));
        btnSourceBrowse.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                btnSourceBrowseMouseClicked(evt);
            }
        });

        lblStartPage.setText("Start Page: ");

        org.jdesktop.layout.GroupLayout pnlSourceLayout = new org.jdesktop.layout.GroupLayout(pnlSource);
        pnlSource.setLayout(pnlSourceLayout);
        pnlSourceLayout.setHorizontalGroup(
            pnlSourceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlSourceLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlSourceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblExplanation, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 606, Short.MAX_VALUE)
                    .add(pnlSourceLayout.createSequentialGroup()
                        .add(pnlSourceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(lblStartPage)
                            .add(lblSource, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlSourceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(scrSourceFiles, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 524, Short.MAX_VALUE)
                            .add(cmbStartPage, 0, 524, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnSourceBrowse)))
                .addContainerGap())
        );
        pnlSourceLayout.setVerticalGroup(
            pnlSourceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlSourceLayout.createSequentialGroup()
                .add(lblExplanation)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlSourceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(btnSourceBrowse)
                    .add(pnlSourceLayout.createSequentialGroup()
                        .add(pnlSourceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(scrSourceFiles, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblSource, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlSourceLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(lblStartPage)
                            .add(cmbStartPage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlManifest.setBorder(javax.swing.BorderFactory.createTitledBorder("Manifest"));
        lblTitle.setLabelFor(tfTitle);
        lblTitle.setText("Title:");
        lblDescription.setLabelFor(taDescription);
        lblDescription.setText("Description:");
        lblIcon.setLabelFor(tfImage);
        lblIcon.setText("Image:");
        scrDescription.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        taDescription.setColumns(20);
        taDescription.setFont(new java.awt.Font("Tahoma", 0, 11));
        taDescription.setRows(3);
        taDescription.setMargin(new java.awt.Insets(1, 5, 2, 4));
        scrDescription.setViewportView(taDescription);
        tfImage.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                tfImageActionPerformed(evt);
            }
        });
        btnImageBrowse.setIcon(new javax.swing.ImageIcon(getClass().getResource("/dradania/res/folder_magnify.png")));
        btnImageBrowse.setToolTipText("Browse ...");
        btnImageBrowse.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                btnImageBrowseMouseClicked(evt);
            }
        });
        // No listener is attached here because the preview is always scaled to 69 x 93 whatever
        // this box says; it only affects the image written by the create handler.
        chkImageResize.setSelected(true);
        chkImageResize.setText("Resize to 69 x 93 pixels");
        chkImageResize.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkImageResize.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkImageConvertToGray.setSelected(true);
        chkImageConvertToGray.setText("Convert to ILiad grayscale");
        chkImageConvertToGray.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkImageConvertToGray.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkImageConvertToGray.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                chkImageConvertToGrayActionPerformed(evt);
            }
        });
        chkFillBackground.setText("Fill background with");
        chkFillBackground.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkFillBackground.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkFillBackground.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                chkFillBackgroundActionPerformed(evt);
            }
        });
        // Entries line up by position with iLiadColors, and the selected index is used directly as
        // the array index.
        cmbFillBackgroundColor.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "#000000 (Black)", "#111111", "#222222", "#333333", "#444444", "#555555 (Dark Grey)", "#666666", "#777777", "#888888", "#999999", "#AAAAAA (Light Grey)", "#BBBBBB", "#CCCCCC", "#DDDDDD", "#EEEEEE", "#FFFFFF (White)" }));
        cmbFillBackgroundColor.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cmbFillBackgroundColorActionPerformed(evt);
            }
        });
        chkNegative.setText("Negative");
        chkNegative.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkNegative.setMargin(new java.awt.Insets(0, 0, 0, 0));
        chkNegative.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                chkNegativeActionPerformed(evt);
            }
        });
        lblImageExample.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblImageExample.setIcon(new javax.swing.ImageIcon(getClass().getResource("/dradania/res/cross.png")));
        lblImageExample.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 255)));
        // The preview label is fixed to the same 69 x 93 size that setImage scales previews to, so
        // the layout does not move when an icon arrives.
        lblImageExample.setMaximumSize(new java.awt.Dimension(69, 93));
        lblImageExample.setMinimumSize(new java.awt.Dimension(69, 93));
        lblImageExample.setPreferredSize(new java.awt.Dimension(69, 93));
        lblImageExampleNote.setText("<html>Note: the image preview is  the 69 x 93 px format.</html>");

        org.jdesktop.layout.GroupLayout pnlManifestLayout = new org.jdesktop.layout.GroupLayout(pnlManifest);
        pnlManifest.setLayout(pnlManifestLayout);
        pnlManifestLayout.setHorizontalGroup(
            pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlManifestLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblTitle)
                    .add(lblDescription)
                    .add(lblIcon))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblImageExampleNote, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 254, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlManifestLayout.createSequentialGroup()
                        .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, tfTitle, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, scrDescription, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, pnlManifestLayout.createSequentialGroup()
                                .add(lblImageExample, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 69, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkNegative)
                                    .add(pnlManifestLayout.createSequentialGroup()
                                        .add(chkFillBackground)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(cmbFillBackgroundColor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 111, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(chkImageResize)
                                    .add(chkImageConvertToGray)))
                            .add(org.jdesktop.layout.GroupLayout.LEADING, tfImage, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnImageBrowse)))
                .addContainerGap())
        );
        pnlManifestLayout.setVerticalGroup(
            pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlManifestLayout.createSequentialGroup()
                .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblTitle)
                    .add(tfTitle, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblDescription)
                    .add(scrDescription, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 54, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblIcon)
                    .add(tfImage, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnImageBrowse))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlManifestLayout.createSequentialGroup()
                        .add(chkImageResize)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(chkImageConvertToGray)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlManifestLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(chkFillBackground)
                            .add(cmbFillBackgroundColor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(chkNegative))
                    .add(lblImageExample, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 93, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblImageExampleNote, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        chkResetPosition.setText("Reset current position");
        chkResetPosition.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkResetPosition.setMargin(new java.awt.Insets(0, 0, 0, 0));
        btnCreateManifest.setText("Create manifest");
        btnCreateManifest.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnCreateManifestActionPerformed(evt);
            }
        });
        btnExit.setText("Exit");
        btnExit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnExitActionPerformed(evt);
            }
        });
        lblWarning.setIcon(new javax.swing.ImageIcon(getClass().getResource("/dradania/res/exclamation.png")));
        lblWarning.setText("The selected file(s) will be moved to a subdirectory!");

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, pnlSource, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.LEADING, layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(chkResetPosition)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(lblWarning))
                    .add(layout.createSequentialGroup()
                        .add(btnCreateManifest)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnExit))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, pnlManifest, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Makes the two bottom buttons equal in width.
        layout.linkSize(new java.awt.Component[] {btnCreateManifest, btnExit}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(pnlSource, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlManifest, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(chkResetPosition)
                    .add(lblWarning))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 23, Short.MAX_VALUE)
                .add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnExit)
                    .add(btnCreateManifest))
                .addContainerGap())
        );
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens a chooser at the current image path and accepts only a regular file, ignoring other
     * mouse buttons nowhere: any click opens it.
     */
    private void btnImageBrowseMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_btnImageBrowseMouseClicked
    {//GEN-HEADEREND:event_btnImageBrowseMouseClicked
        File fileSource = new File(tfImage.getText());
        JFileChooser fc = new JFileChooser();
        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fc.setSelectedFile(fileSource);
        // Directories pass the filter so the user can navigate; files pass when their lowercased
        // name ends in .png, .bmp, .jpg or .gif, so COVER.JPG matches as well.
        javax.swing.filechooser.FileFilter ff = new javax.swing.filechooser.FileFilter() {
            @Override
            public boolean accept(File f)
            {
                return f.isDirectory() || f.getName().toLowerCase().endsWith(".png") || f.getName().toLowerCase().endsWith(".bmp") || f.getName().toLowerCase().endsWith(".jpg") || f.getName().toLowerCase().endsWith(".gif");
            }
            @Override
            public String getDescription()
            {
                return "Supported icon files";
            }
        };
        fc.setFileFilter(ff);
        int nReturnValue = fc.showOpenDialog(this);
        // A directory can be chosen in this mode, so isFile is checked before the path reaches
        // setImage; true lets the frame relayout if the preview note appears.
        if (nReturnValue == JFileChooser.APPROVE_OPTION && fc.getSelectedFile().isFile())
            setImage(fc.getSelectedFile().getAbsolutePath(), true);
    }//GEN-LAST:event_btnImageBrowseMouseClicked

    private void btnSourceBrowseMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_btnSourceBrowseMouseClicked
    {//GEN-HEADEREND:event_btnSourceBrowseMouseClicked
        // Only a left-button click opens the chooser.
        if (evt.getButton() != MouseEvent.BUTTON1)
            return;
        JFileChooser fc = new JFileChooser();
        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        fc.setMultiSelectionEnabled(true);
        // The chooser opens with the current sources preselected, so reopening it shows the last
        // choice.
        fc.setSelectedFiles(arrSourceFiles);
        int nReturnValue = fc.showOpenDialog(this);
        if (nReturnValue == JFileChooser.APPROVE_OPTION)
            setSource(fc.getSelectedFiles());
    }//GEN-LAST:event_btnSourceBrowseMouseClicked

    /**
     * Runs when Enter is pressed in the image field, applying a typed path as if it had been
     * browsed.
     */
    private void tfImageActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_tfImageActionPerformed
    {//GEN-HEADEREND:event_tfImageActionPerformed
        setImage(tfImage.getText(), true);
    }//GEN-LAST:event_tfImageActionPerformed

    /**
     * The chosen color only matters when background fill is on, so the preview is redrawn only in
     * that case.
     */
    private void cmbFillBackgroundColorActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmbFillBackgroundColorActionPerformed
    {//GEN-HEADEREND:event_cmbFillBackgroundColorActionPerformed
        if (chkFillBackground.isSelected())
            setImage(tfImage.getText(), false);
    }//GEN-LAST:event_cmbFillBackgroundColorActionPerformed

    /**
     * Each image option redraws the preview from the path in the field, without relayout of the
     * frame.
     */
    private void chkNegativeActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkNegativeActionPerformed
    {//GEN-HEADEREND:event_chkNegativeActionPerformed
        setImage(tfImage.getText(), false);
    }//GEN-LAST:event_chkNegativeActionPerformed

    private void chkFillBackgroundActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkFillBackgroundActionPerformed
    {//GEN-HEADEREND:event_chkFillBackgroundActionPerformed
        setImage(tfImage.getText(), false);
    }//GEN-LAST:event_chkFillBackgroundActionPerformed

    private void chkImageConvertToGrayActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_chkImageConvertToGrayActionPerformed
    {//GEN-HEADEREND:event_chkImageConvertToGrayActionPerformed
        setImage(tfImage.getText(), false);
    }//GEN-LAST:event_chkImageConvertToGrayActionPerformed

    /**
     * Writes the manifest from the form. New file sources are first moved into a subdirectory
     * named after the start page; directory sources and edited manifests keep their files where
     * they are. Then the cover is processed and stored beside the manifest, the fields are copied
     * into imCurrentManifest and it is saved. On success the manifest plus the sources go back
     * through setSource, which finds the new manifest.xml and puts the window in edit mode.
     */
    private void btnCreateManifestActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnCreateManifestActionPerformed
    {//GEN-HEADEREND:event_btnCreateManifestActionPerformed

        // Editing needs the path read by setSource; creating computes its own path below.
        if (imCurrentManifest == null || (isExistingManifest && strCurrentManifest == null))
            return;

        File fileSource = null;
        // For a directory the content root is that directory; otherwise the start page stands for
        // the content.
        if (isSourceDirectory)
            fileSource = arrSourceFiles[0];
        else
            fileSource = fStartPage;

        File[] arrNewSources = null;
        // Default content entry: the manifest's start page for a file, "." for a directory, which
        // is the value a newly created directory manifest stores.
        String strContent = fileSource.isFile() ? imCurrentManifest.strStartPage : ".";
        File dirWithContent = null;
        if (!isExistingManifest)
        {
            if (!isSourceDirectory)
            {
                // The start page is the one picked in the Start Page list, which setSource
                // preselects with its guess.
                fStartPage = (File)cmbStartPage.getSelectedItem();
                dirWithContent = new File(fStartPage.getParentFile(), getFileTitle(fStartPage));
                strContent = fStartPage.getName();
                strCurrentManifest = new File(dirWithContent, "manifest.xml").getAbsolutePath();

                // mkdirs returns false when the directory already exists, so a second creation
                // from files with the same name stops here.
                if (!dirWithContent.mkdirs())
                {
                    JOptionPane.showMessageDialog(this, "Error while creating the new directory", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }

                boolean bSuccess = true;
                File fToMove = null;
                File fMoved;
                List lstMovedFiles = new ArrayList();
                // Files are moved in list order; the loop stops at the first failed rename, and
                // files moved before it stay in the new directory.
                for (int nFile = 0; nFile < arrSourceFiles.length; nFile++)
                {
                    fToMove = arrSourceFiles[nFile];
                    fMoved = new File(dirWithContent, fToMove.getName());
                    lstMovedFiles.add(fMoved);
                    if (!fToMove.renameTo(fMoved))
                    {
                        bSuccess = false;
                        break;
                    }
                }
                if (!bSuccess)
                {
                    JOptionPane.showMessageDialog(this, "Couldn't move file \"" + (fToMove != null ? fToMove.getAbsolutePath() : "?") + "\" to subdirectory", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                // The moved locations replace the originals so the final setSource lists files
                // where they now live.
                arrNewSources = new File[lstMovedFiles.size()];
                arrNewSources = (File[])lstMovedFiles.toArray(arrNewSources);
            }
            else
            {
                // A directory source is not moved; the manifest goes straight into it.
                arrNewSources = arrSourceFiles;
                dirWithContent = fileSource;
                strCurrentManifest = new File(dirWithContent, "manifest.xml").getAbsolutePath();
            }
        }
        else
        {
            arrNewSources = arrSourceFiles;
            // Editing reuses the manifest's own directory and keeps the stored directory content
            // value when the source is a directory.
            dirWithContent = new File(strCurrentManifest).getParentFile();
            strContent = fileSource.isFile() ? imCurrentManifest.strStartPage : imCurrentManifest.strDirectoryContent;
        }

        File fileImage = new File(tfImage.getText());
        String strImage = null;
        if (fileImage != null && fileImage.exists())
        {
            // The stored cover name is the source name with a leading dot added unless it has one;
            // cover.png becomes .cover.png. The name keeps its extension while the data below is
            // written in the png format.
            strImage = fileImage.getName();
            if (strImage.charAt(0) != '.')
                strImage = "." + strImage;

            BufferedImage img = ImageTools.readImage(fileImage);
            // Processing order: optional resize to 69 x 93, negative, background fill, then
            // grayscale; setImage applies the same order to its preview.
            if (chkImageResize.isSelected())
                img = ImageTools.scaleImage(img, 69, 93);
            // The cover stored beside an edited manifest was inverted when it was written, so it
            // is not inverted again. The other steps give the same image when repeated.
            if (chkNegative.isSelected() && !isStoredImage(fileImage))
                img = ImageTools.negative(img);
            if (chkFillBackground.isSelected())
                img = ImageTools.replaceAlphaByColor(img, iLiadColors[cmbFillBackgroundColor.getSelectedIndex()]);
            if (chkImageConvertToGray.isSelected())
                img = ImageTools.convertTo4bitGrayScale(img);
            String strImageDest = new File(dirWithContent, strImage).getAbsolutePath();
            // If writing fails the manifest is saved with no image rather than naming a missing
            // file.
            if (!ImageTools.writeImage(img, "png", strImageDest))
                strImage = null;
        }

        imCurrentManifest.strTitle = tfTitle.getText();
        imCurrentManifest.strDescription = taDescription.getText();
        // strImage is null whenever the image field names no existing file, so clearing the field
        // removes the cover from the manifest.
        imCurrentManifest.strImage = strImage;
        if (isSourceDirectory)
            imCurrentManifest.strDirectoryContent = strContent;
        else
            imCurrentManifest.strStartPage = strContent;
        // The reset box is only visible for edited file-based manifests, and the reset applies
        // only when editing.
        if (isExistingManifest && chkResetPosition.isSelected())
            imCurrentManifest.resetCurrentPosition();

        if (!imCurrentManifest.save(strCurrentManifest))
        {
            JOptionPane.showMessageDialog(this, "Error while writing manifest file", "Error", JOptionPane.ERROR_MESSAGE);
            // After a failed save the form is cleared completely.
            setSource(null);
            return;
        }
        // The manifest comes first, followed by every source; setSource scans the array for
        // manifest.xml and loads it, so the window reopens the file just written.
        File[] arr = new File[arrNewSources.length + 1];
        arr[0] = new File(strCurrentManifest);
        for (int nFile = 0; nFile < arrNewSources.length; nFile++)
            arr[nFile + 1] = arrNewSources[nFile];
        
        setSource(arr);
    }//GEN-LAST:event_btnCreateManifestActionPerformed

    private void btnExitActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_btnExitActionPerformed
    {//GEN-HEADEREND:event_btnExitActionPerformed
        // Posts the same event as closing the title bar, so EXIT_ON_CLOSE ends the program through
        // the normal closing path.
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }//GEN-LAST:event_btnExitActionPerformed

    /**
     * Rebuilds the whole source state from a new selection. Null or empty clears the form. A
     * single directory, or a list holding a file named manifest.xml, is checked for a manifest;
     * when one exists it is loaded and the sources are replaced by what it describes, else a new
     * empty manifest is prepared. The list, start page box, title, description, image and buttons
     * are then set and the shared fields are all replaced together, so the create handler always
     * sees one consistent selection.
     */
    private void setSource(File[] arrSources)
    {
        // A fresh list model and an emptied combo model drop every entry of the previous selection
        // before the new one is added.
        DefaultListModel dlm = new DefaultListModel();
        lstSourceFiles.setModel(dlm);
        DefaultComboBoxModel cmStartPages = (DefaultComboBoxModel)cmbStartPage.getModel();
        cmStartPages.removeAllElements();
        if (arrSources == null || arrSources.length == 0)
        {
            // The reset box is shown again in the empty state, matching the constructor.
            chkResetPosition.setVisible(true);
            lblWarning.setVisible(false);
            setImage("", true);
            btnCreateManifest.setEnabled(false);
        }
        else
        {
            // Only exactly one directory counts as a directory source; a directory picked along
            // with files is treated as one of several files.
            boolean bSourceIsDir = arrSources.length == 1 && arrSources[0].isDirectory();
            boolean bEditManifest = false;
            File fExistingManifest = null;
            if (!bSourceIsDir)
            {
                for (int nFile = 0; nFile < arrSources.length; nFile++)
                {
                    // The name test ignores case, and the first match in array order is taken; for
                    // example [a.pdf, Manifest.XML] edits Manifest.XML.
                    bEditManifest = arrSources[nFile].getName().equalsIgnoreCase("manifest.xml");
                    if (bEditManifest)
                    {
                        fExistingManifest = arrSources[nFile];
                        break;
                    }
                }
            }
            else
            {
                // A chosen directory is edited only when it directly holds a regular file named
                // manifest.xml.
                File fDirManifest = new File(arrSources[0], "manifest.xml");
                bEditManifest = fDirManifest.isFile();
                if (bEditManifest)
                    fExistingManifest = fDirManifest;
            }
            
            ILiadManifest imExisting = null;
            
            if (bEditManifest)
            {
                imExisting = new ILiadManifest(fExistingManifest.getAbsolutePath());
                // A manifest with no start page but with directory content describes a whole
                // directory, so the source becomes the manifest's parent directory.
                if ((imExisting.strStartPage == null || imExisting.strStartPage.length() == 0) && imExisting.strDirectoryContent != null && imExisting.strDirectoryContent.length() > 0 )
                {
                    bSourceIsDir = true;
                    arrSources = new File[1];
                    arrSources[0] = fExistingManifest.getParentFile();
                }
                else
                {
                    // Otherwise the sources become every entry beside the manifest except the
                    // manifest itself and its stored cover image, so neither is offered as a start
                    // page.
                    bSourceIsDir = false;
                    final File fDir = fExistingManifest.getParentFile();
                    final File fManifest = fExistingManifest;
                    final File fImage = imExisting.strImage != null && imExisting.strImage.length() > 0 ? new File(fExistingManifest.getParentFile().getAbsolutePath(), imExisting.strImage) : null;
                    arrSources = fDir.listFiles(new java.io.FileFilter() {
                        public boolean accept(File f)
                        {
                            return !f.equals(fImage) && !f.equals(fManifest);
                        }
                    });
                }
            }
            for (int nFile = 0; nFile < arrSources.length; nFile++)
            {
                dlm.addElement(arrSources[nFile]);
                cmStartPages.addElement(arrSources[nFile]);
            }

            // The start page row is offered only for file sources, and the box can be changed only
            // when there is more than one file.
            boolean bShowSelectStartPage = (!bSourceIsDir && arrSources.length > 0);
            cmbStartPage.setVisible(bShowSelectStartPage);
            lblStartPage.setVisible(bShowSelectStartPage);
            cmbStartPage.setEnabled(arrSources.length > 1);
            // This local value is copied into the fStartPage field only at the end, once every
            // widget is updated.
            File fStartPage = null;
            if (bEditManifest && imExisting != null)
            {
                if (imExisting.strStartPage != null && imExisting.strStartPage.length() > 0)
                    fStartPage = new File(fExistingManifest.getParentFile(), imExisting.strStartPage);
            }
            else
            {
                if (arrSources.length == 1)
                {
                    fStartPage = arrSources[0];
                    cmbStartPage.setEnabled(false);
                }
                else
                {
                    cmbStartPage.setEnabled(true);
                    // The loop does not break, so the last .pdf in array order wins; for
                    // [intro.txt, a.pdf, b.pdf] it picks b.pdf, and with no .pdf the first file is
                    // used.
                    for (int nFile = 0; nFile < arrSources.length; nFile++)
                    {
                        if (arrSources[nFile].getName().toLowerCase().endsWith(".pdf"))
                            fStartPage = arrSources[nFile];
                    }
                    if (fStartPage == null)
                        fStartPage = arrSources[0];
                }
            }

            // The combo box holds File objects, so selection matches by File equality with the
            // listed entries.
            cmbStartPage.setSelectedItem(fStartPage);
            // validate lays out the scroll pane for the new entries first, so the horizontal bar's
            // visibility read next reflects them; when that bar is shown the single entry gets two
            // rows.
            scrSourceFiles.validate();
            if (arrSources.length == 1)
            {
                lstSourceFiles.setVisibleRowCount(scrSourceFiles.getHorizontalScrollBar().isVisible() ? 2 : 1);
                scrSourceFiles.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
            }
            else
            {
                lstSourceFiles.setVisibleRowCount(5);
                scrSourceFiles.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            }           

            // The two branches assign the same six fields, keeping them consistent for the create
            // handler; only the mode flag, manifest object and form contents differ.
            if (bEditManifest)
            {
                strCurrentManifest = fExistingManifest.getAbsolutePath();
                isExistingManifest = true;
                isSourceDirectory = bSourceIsDir;
                arrSourceFiles = arrSources;
                this.fStartPage = fStartPage;

                // Resetting the position is offered only for an edited manifest with a start page,
                // and the move warning never appears when editing.
                chkResetPosition.setVisible(!bSourceIsDir);
                lblWarning.setVisible(false);

                imCurrentManifest = imExisting;

                tfTitle.setText(imCurrentManifest.strTitle);
                taDescription.setText(imCurrentManifest.strDescription);
                // The stored image name is resolved against the manifest's directory; when the
                // joined path is not an existing file setImage clears the preview.
                setImage(fExistingManifest.getParent() + File.separator + imCurrentManifest.strImage, false);
                btnCreateManifest.setText("Save Manifest");
            }
            else
            {
                strCurrentManifest = null;
                isExistingManifest = false;
                isSourceDirectory = bSourceIsDir;
                arrSourceFiles = arrSources;
                this.fStartPage = fStartPage;

                chkResetPosition.setVisible(false);
                // The warning is shown when creating from files, because the create handler moves
                // them into a subdirectory.
                lblWarning.setVisible(!bSourceIsDir);

                imCurrentManifest = new ILiadManifest();

                // The title defaults to the start page name without its extension.
                tfTitle.setText(getFileTitle(fStartPage));
                taDescription.setText("");
                setImage("", false);
                btnCreateManifest.setText("Create Manifest");
            }
            btnCreateManifest.setEnabled(true);
            // The start page row and list height may have changed, so the frame is repacked.
            updateSize();
        }
    }

    /**
     * Returns the name up to its last dot: report.v2.pdf gives report.v2, README stays README, a
     * leading-dot name such as .cover gives an empty string, and null gives null.
     */
    private String getFileTitle(File file)
    {
        if (file == null)
            return null;
        String strFile = file.getName();
        int nExtPos = strFile.lastIndexOf('.');
        if (nExtPos >= 0)
            return strFile.substring(0, nExtPos);
        else
            return strFile;
    }

    /**
     * Tells whether a file is the cover already stored beside the manifest being edited. That
     * cover went through the image steps when it was saved, so the negative must not flip it back.
     */
    private boolean isStoredImage(File fImage)
    {
        // Compares absolute paths, so a relative path typed into the image field still matches the
        // stored cover.
        return isExistingManifest && imCurrentManifest.strImage != null
            && fImage.getAbsoluteFile().equals(new File(new File(strCurrentManifest).getParentFile(), imCurrentManifest.strImage));
    }

    /**
     * Shows the file at strImage in the preview, or resets the field and shows the cross icon when
     * it is not an existing regular file, which includes the empty string. The preview note
     * appears with an image and disappears without one; when that visibility changes and
     * bResizeNow is true the frame is repacked to fit, e.g. going from no image to one image
     * repacks once, while a second image does not.
     */
    private void setImage(String strImage, boolean bResizeNow)
    {
        boolean bResize = false;
        if (new File(strImage).isFile())
        {
            tfImage.setText(strImage);
            bResize = !lblImageExampleNote.isVisible();
            lblImageExampleNote.setVisible(true);

            BufferedImage imgOrg = ImageTools.readImage(new File(strImage)); 
            // The preview is always scaled to 69 x 93, independent of the resize box.
            BufferedImage imgPreview = ImageTools.scaleImage(imgOrg, 69, 93);
            // The stored cover of an edited manifest is not inverted again, matching the create
            // handler's rule.
            if (chkNegative.isSelected() && !isStoredImage(new File(strImage)))
                imgPreview = ImageTools.negative(imgPreview);
            if (chkFillBackground.isSelected())
                imgPreview = ImageTools.replaceAlphaByColor(imgPreview, iLiadColors[cmbFillBackgroundColor.getSelectedIndex()]);
            if (chkImageConvertToGray.isSelected())
                imgPreview = ImageTools.convertTo4bitGrayScale(imgPreview);
            lblImageExample.setIcon(new ImageIcon(imgPreview));
        }
        else
        {
            tfImage.setText("");
            lblImageExample.setIcon(new ImageIcon(getClass().getResource("/dradania/res/cross.png")));
            bResize = lblImageExampleNote.isVisible();
            lblImageExampleNote.setVisible(false);
        }
        if (bResize && bResizeNow)
            updateSize();
    }

    /**
     * Marks the manifest panel and the frame as needing layout, packs, waits one second on the
     * calling thread and packs once more.
     */
    private void updateSize()
    {
        pnlManifest.invalidate();
        invalidate();
        pack();
        try
        {
            Thread.sleep(1000);
        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
        }
        pack();
    }

    public void dragEnter(DropTargetDragEvent dtde) {}

    public void dragOver(DropTargetDragEvent dtde) {}

    public void dropActionChanged(DropTargetDragEvent dtde) {}

    public void dragExit(DropTargetEvent dte) {}

    /**
     * Accepts only drops carrying a file list. Files dropped on the source list replace the whole
     * selection through setSource; on the image field only the first file is used. An empty list
     * still completes the drop with no change, and any exception while reading the transfer is
     * printed and the drop rejected.
     */
    public void drop(DropTargetDropEvent dtde)
    {
        try
        {
            Transferable tr = dtde.getTransferable();
            if (tr.isDataFlavorSupported(DataFlavor.javaFileListFlavor))
            {
                dtde.acceptDrop(DnDConstants.ACTION_COPY);
                List lst = (List)tr.getTransferData(DataFlavor.javaFileListFlavor);
                if (lst != null && !lst.isEmpty())
                {
                    if (dtde.getSource() == dtSource)
                        setSource((File[])lst.toArray(new File[0]));
                    else if (dtde.getSource() == dtImage)
                    {
                        setImage(((File)lst.get(0)).getAbsolutePath(), true);
                    }
                }
                dtde.dropComplete(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            dtde.rejectDrop();
        }
    }

    /**
     * Starts the program: the window is created and shown on the event thread, as Swing requires.
     */
    public static void main(String[] args)
    {
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new MainFrame().setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCreateManifest;
    private javax.swing.JButton btnExit;
    /**
     * Both browse controls are labels reacting to mouse clicks rather than buttons.
     */
    private javax.swing.JLabel btnImageBrowse;
    private javax.swing.JLabel btnSourceBrowse;
    private javax.swing.JCheckBox chkFillBackground;
    private javax.swing.JCheckBox chkImageConvertToGray;
    private javax.swing.JCheckBox chkImageResize;
    private javax.swing.JCheckBox chkNegative;
    private javax.swing.JCheckBox chkResetPosition;
    private javax.swing.JComboBox cmbFillBackgroundColor;
    private javax.swing.JComboBox cmbStartPage;
    private javax.swing.JLabel lblDescription;
    private javax.swing.JLabel lblExplanation;
    private javax.swing.JLabel lblIcon;
    private javax.swing.JLabel lblImageExample;
    private javax.swing.JLabel lblImageExampleNote;
    private javax.swing.JLabel lblSource;
    private javax.swing.JLabel lblStartPage;
    private javax.swing.JLabel lblTitle;
    private javax.swing.JLabel lblWarning;
    private javax.swing.JList lstSourceFiles;
    private javax.swing.JPanel pnlManifest;
    private javax.swing.JPanel pnlSource;
    private javax.swing.JScrollPane scrDescription;
    private javax.swing.JScrollPane scrSourceFiles;
    private javax.swing.JTextArea taDescription;
    private javax.swing.JTextField tfImage;
    private javax.swing.JTextField tfTitle;
    // End of variables declaration//GEN-END:variables

}
