package com.syletia.apollo.domain;

/**
 * Holds the byte array produced by image compression in a public field.
 */
public class ImageCompressResult {

    public byte[] data;

    public ImageCompressResult(byte[] data){
        this.data = data;
    }
}
