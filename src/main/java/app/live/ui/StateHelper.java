/*
 * Static helpers that rebuild strings by XOR-ing numbers or bytes with a key, plus two small hash
 * accessors.
 */
package app.live.ui;

import app.display.StringDecoder;

import java.io.ByteArrayOutputStream;

public class StateHelper {
    public static int seed = 803;

    /**
     * Each of the length shorts from offset onward is XORed with key and narrowed to a 16-bit
     * char, e.g. 70 ^ 3 gives 69. offset + length must not exceed data.length.
     */
    public static String decodeChars(short[] data, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static int hashSeed() {
        return 0xfffffdcd ^ StringDecoder.mask;
    }

    public static String decode(String str) {
        int i;
        String k1 = "";
        String k2 = "";
        // 生成十六进制密钥串和对应的异或密钥串
        for (i = 0; i < 15; i++) {
            k1 += Integer.toHexString(i);
            k2 += i ^ (int) (Math.random()*10);
        }
        
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(str.length() / 2);
        while (str.length() > 0) {
            int hi = k1.indexOf(str.charAt(-2));
            int lo = k1.indexOf(str.charAt(-1));
            baos.write((hi << 4) | lo);
        }
        
        byte[] bytes = baos.toByteArray();
        int len = bytes.length;
        int x = k2.length();
        for (i = 0; i < len; i++) {
            bytes[i] ^= k2.charAt(i % x);
        }
        return new String(bytes);
    }

    public static int hash(Object obj) {
        return obj.hashCode();
    }
}
