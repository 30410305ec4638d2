/*
 * Image source backed by a file on disk: the name is the file's name and the image format is
 * chosen once from an extension string. Streams open the file fresh on each call, and equality
 * adds format and file to the name check of NamedSource.
 */
package com.lanrobex.chart;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageFile extends NamedSource implements ImageSource {
    private File file;
    private ImageFormat format;

    public ImageFile(DocumentContext parent, File file, String ext) {
        super(parent, file.getName());
        this.file = file;
        // Trimmed and lowercased before matching, so " .JPEG" becomes "jpeg" and maps to JPG. An
        // empty string fails at charAt(0) with StringIndexOutOfBoundsException.
        ext = ext.trim().toLowerCase();
        if (ext.charAt(0) == '.') {
            ext = ext.substring(1);
        }
        if (("jpg".equals(ext)) || ("jpeg".equals(ext))) {
            format = ImageFormat.JPG;
        } else if ("png".equals(ext)) {
            format = ImageFormat.PNG;
        } else if ("emf".equals(ext)) {
            format = ImageFormat.EMF;
        } else if ("wmf".equals(ext)) {
            format = ImageFormat.WMF;
        } else if ("bmp".equals(ext)) {
            format = ImageFormat.BMP;
        } else if ("dib".equals(ext)) {
            format = ImageFormat.DIB;
        } else if ("gif".equals(ext)) {
            format = ImageFormat.GIF;
        } else if (("tiff".equals(ext)) || ("tif".equals(ext))) {
            format = ImageFormat.TIFF;
        } else if ("pict".equals(ext)){
        	format = ImageFormat.PICT;
        } else {
        	// Any extension not listed maps to UNKNOW rather than failing.
        	format = ImageFormat.UNKNOW;
        }
    }

    @Override
    public final ImageFormat format() {
        return this.format;
    }

    @Override
    public final InputStream openStream() throws IOException {
        // Each call opens a new stream that the caller must close.
        return new FileInputStream(file);
    }

    public final File file() {
        return this.file;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((this.format == null) ? 0 : this.format.hashCode());
        result = prime * result + ((this.file == null ) ? 0 : this.file.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // NamedSource.equals already returns false for null, a different class or a different
        // name, so the cast below is reached only for ImageFiles with equal names.
        if (!super.equals(object)) {
            return false;
        }
        if (getClass() != object.getClass()) {
            return false;
        }
        ImageFile other = (ImageFile) object;
        if (this.format != other.format) {
            return false;
        }
        if (this.file == null) {
            if (other.file != null) {
                return false;
            }
        }else if (!this.file.equals(other.file)) {
            return false;
        }
        return true;
    }
}
