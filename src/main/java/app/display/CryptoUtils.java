/*
 * Static helpers for encrypting and decrypting strings with javax.crypto (text as hex or Base64),
 * for RC4 built on its own keystream generator, for hex message digests, for formatting
 * epoch-second times, and for building time-shifted playback URLs. decrypt and encrypt get their
 * Cipher from createCipher and convert text with hexToBytes or bytesToHex. rc4 combines
 * rc4Keystream with the same hex helpers. buildLiveUrl formats times with formatDate, either
 * directly or through buildTemplateUrl and formatTemplate. Every time value enters as Unix seconds
 * and is multiplied by 1000 before it reaches Date.
 */
package app.display;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.live.ui.EpgRegistry;
import app.menu.LiveSource;
import app.menu.Schedule;
import app.player.MainThreadTask;
import app.util.StringHelper;

public abstract class CryptoUtils {

    public static volatile Toast toast;
    /**
     * Each of these shared instances is built once with its own integer index, running 0 through
     * 28 in declaration order.
     */
    public static final NativeApiFunction FUNCTION_0 = new NativeApiFunction(0);
    public static final NativeApiFunction FUNCTION_1 = new NativeApiFunction(1);
    public static final NativeApiFunction FUNCTION_2 = new NativeApiFunction(2);
    public static final NativeApiFunction FUNCTION_3 = new NativeApiFunction(3);
    public static final NativeApiFunction FUNCTION_4 = new NativeApiFunction(4);
    public static final NativeApiFunction FUNCTION_5 = new NativeApiFunction(5);
    public static final NativeApiFunction FUNCTION_6 = new NativeApiFunction(6);
    public static final NativeApiFunction FUNCTION_7 = new NativeApiFunction(7);
    public static final NativeApiFunction FUNCTION_8 = new NativeApiFunction(8);
    public static final NativeApiFunction FUNCTION_9 = new NativeApiFunction(9);
    public static final NativeApiFunction FUNCTION_10 = new NativeApiFunction(10);
    public static final NativeApiFunction jQueryFunction = new NativeApiFunction(11);
    public static final NativeApiFunction FUNCTION_12 = new NativeApiFunction(12);
    public static final NativeApiFunction FUNCTION_13 = new NativeApiFunction(13);
    public static final NativeApiFunction FUNCTION_14 = new NativeApiFunction(14);
    public static final NativeApiFunction FUNCTION_15 = new NativeApiFunction(15);
    public static final NativeApiFunction FUNCTION_16 = new NativeApiFunction(16);
    public static final NativeApiFunction FUNCTION_17 = new NativeApiFunction(17);
    public static final NativeApiFunction FUNCTION_18 = new NativeApiFunction(18);
    public static final NativeApiFunction FUNCTION_19 = new NativeApiFunction(19);
    public static final NativeApiFunction FUNCTION_20 = new NativeApiFunction(20);
    public static final NativeApiFunction FUNCTION_21 = new NativeApiFunction(21);
    public static final NativeApiFunction FUNCTION_22 = new NativeApiFunction(22);
    public static final NativeApiFunction FUNCTION_23 = new NativeApiFunction(23);
    public static final NativeApiFunction FUNCTION_24 = new NativeApiFunction(24);
    public static final NativeApiFunction FUNCTION_25 = new NativeApiFunction(25);
    public static final NativeApiFunction FUNCTION_26 = new NativeApiFunction(26);
    public static final NativeApiFunction FUNCTION_27 = new NativeApiFunction(27);
    public static final NativeApiFunction FUNCTION_28 = new NativeApiFunction(28);

    /**
     * Builds the cipher in Cipher.DECRYPT_MODE (2) and reads the ciphertext as hex when format is
     * 1, otherwise as default-flag Base64; the plaintext bytes are read as UTF-8.
     */
    public static String decrypt(String data, String iv, String key, String algorithm, int format) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return new String(createCipher(iv, key, algorithm, 2).doFinal(format == 1 ? hexToBytes(data) : Base64.decode(data, 0)), StandardCharsets.UTF_8);
    }

    /**
     * Mirror of decrypt: Cipher.ENCRYPT_MODE (1) on UTF-8 bytes, then hex for format 1 or Base64
     * otherwise, so text produced here with a given format decrypts with the same format.
     */
    public static String encrypt(String data, String iv, String key, String algorithm, int format) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encrypted = createCipher(iv, key, algorithm, 1).doFinal(data.getBytes(StandardCharsets.UTF_8));
        return format == 1 ? bytesToHex(encrypted) : Base64.encodeToString(encrypted, 0);
    }

    /**
     * Writes two lowercase hex digits per byte; for a Byte argument %x treats negatives as
     * unsigned, so (byte)-1 becomes "ff" and an n-byte array yields 2n characters.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", Byte.valueOf(b)));
        }
        return sb.toString();
    }

    /**
     * Hashes with the named MessageDigest algorithm and hex-encodes the result; a 16-byte MD5 hash
     * gives 32 characters, and an unknown algorithm name yields null instead of throwing.
     */
    public static String digest(String input, String algorithm) {
        try {
            // getBytes() without a charset uses the platform default charset, so non-ASCII input
            // hashes to different values than it would with an explicit encoding.
            byte[] hash = MessageDigest.getInstance(algorithm).digest(input.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", Byte.valueOf(b)));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String formatHourMinute(long seconds) {
        // -1 is treated as "no time" and returns null; other values, including 0, are formatted in
        // the device's default time zone.
        if (seconds == -1) {
            return null;
        }
        return new SimpleDateFormat("HH:mm", Locale.CHINESE).format(new Date(seconds * 1000));
    }

    public static String formatHourMinuteSecond(long seconds) {
        return new SimpleDateFormat("HH:mm:ss", Locale.CHINESE).format(new Date(seconds * 1000));
    }

    public static String formatDate(long seconds, String timeZoneId, String pattern) {
        try {
            // A null or empty zone ID falls back to the device zone; TimeZone.getTimeZone returns
            // GMT for an ID it does not recognise rather than failing.
            TimeZone timeZone = (timeZoneId == null || timeZoneId.isEmpty()) ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINESE);
            simpleDateFormat.setTimeZone(timeZone);
            return simpleDateFormat.format(new Date(seconds * 1000));
        } catch (Exception e) {
            StringHelper.logError(e, new StringBuilder("时区或日期格式错误 "), 1);
            return null;
        }
    }

    // algorithm is written as NAME-BITS-MODE, for example AES-128-CBC
    public static Cipher createCipher(String iv, String key, String algorithm, int mode) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // "AES-128-CBC" splits into "AES", 128 and "CBC", producing the transformation
        // "AES/CBC/PKCS7Padding"; a non-numeric middle part throws NumberFormatException from
        // parseInt.
        String[] parts = algorithm.split("-");
        if (parts.length != 3) {
            throw new InvalidKeyException("Invalid algorithm format, expected format like " + algorithm);
        }
        String cipherName = parts[0];
        int keyBits = Integer.parseInt(parts[1]);
        String blockMode = parts[2];
        // The 128/192/256 check applies to every cipher name given, not only AES.
        if (keyBits != 128 && keyBits != 192 && keyBits != 256) {
            throw new InvalidKeyException("Invalid AES key length, it should be 128, 192, or 256 bits.");
        }
        Cipher cipher = Cipher.getInstance(cipherName + "/" + blockMode + "/PKCS7Padding");
        IvParameterSpec ivParameterSpec = null;
        // ECB takes no IV, so iv may be null in that mode; other modes use the UTF-8 bytes of iv,
        // whose length must suit the cipher's block size or init fails.
        if (!blockMode.equalsIgnoreCase("ECB")) {
            ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        }
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        int keyLength = keyBits / 8;
        if (keyBytes.length < keyLength) {
            throw new InvalidKeyException(StringHelper.buildMessage(keyLength, "Key length is too short, it should be ", " bytes."));
        }
        // Longer keys are truncated to keyBits/8 bytes: with AES-128 a 20-byte key uses only its
        // first 16 bytes.
        SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, keyLength), cipherName);
        if (blockMode.equalsIgnoreCase("ECB")) {
            cipher.init(mode, secretKeySpec);
        } else {
            cipher.init(mode, secretKeySpec, ivParameterSpec);
        }
        return cipher;
    }

    /**
     * Standard RC4: the first loop fills the state with 0..255 and repeats the key to 256 bytes,
     * the second scrambles the state by swaps, and the third emits length keystream bytes.
     */
    public static byte[] rc4Keystream(byte[] key, int length) {
        int[] state = new int[256];
        byte[] repeatedKey = new byte[256];
        byte[] stream = new byte[length];
        for (int i = 0; i < 256; i++) {
            state[i] = i;
            // A 5-byte key is tiled so repeatedKey[7] is key[2].
            repeatedKey[i] = key[i % key.length];
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            int tmp = state[i];
            // The key byte is masked with 0xFF so bytes above 127 add 128..255 instead of a
            // negative value.
            j = ((j + tmp) + (repeatedKey[i] & 0xFF)) % 256;
            state[i] = state[j];
            state[j] = tmp;
        }
        int x = 0;
        int y = 0;
        for (int k = 0; k < length; k++) {
            x = (x + 1) % 256;
            int tmp = state[x];
            y = (y + tmp) % 256;
            state[x] = state[y];
            state[y] = tmp;
            // Each output byte indexes the state at the sum of the two swapped entries, taken mod
            // 256.
            stream[k] = (byte) state[(state[x] + tmp) % 256];
        }
        return stream;
    }

    /**
     * Reads pairs of hex digits into bytes, so "0aFF" gives {0x0A, (byte)0xFF}; an odd-length
     * string throws StringIndexOutOfBoundsException on the last charAt.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    // Replaces ${(b)format} with the start time and ${(e)format} with the end time
    public static String buildTemplateUrl(String base, String template, long startTimeSec, long endTimeSec, boolean isAppend) {
        // With append the template follows a base that already ends in "?" or "&", so one leading
        // separator is dropped to avoid "??" or "?&".
        if (isAppend && (template.startsWith("?") || template.startsWith("&"))) {
            template = template.substring(1);
        }

        try {
            // Group 1 picks start (b) or end (e); group 2 is the lazily matched format up to the
            // first closing brace, so a format cannot contain "}".
            Pattern placeholderPattern = Pattern.compile("\\$\\{\\((b|e)\\)(.*?)\\}");
            Matcher matcher = placeholderPattern.matcher(template);
            // The matcher keeps scanning the original template while template is reassigned;
            // String.replace swaps every copy of an identical placeholder in one step.
            while (matcher.find()) {
                String placeholder = matcher.group(0);
                String timeFlag = matcher.group(1);
                String formatPattern = matcher.group(2);
                long targetTimeSec = "b".equals(timeFlag) ? startTimeSec : endTimeSec;
                String formattedTime = formatTemplate(formatPattern, targetTimeSec);
                // A null format result leaves that placeholder in the URL unchanged.
                if (formattedTime != null) {
                    template = template.replace(placeholder, formattedTime);
                }
            }
            if (isAppend) {
                template = base + template;
            }
        } catch (Exception ignored) {
        }
        return template;
    }

    // "10" gives the seconds, "pattern" a date in the default zone, "pattern|zone" a date in that zone
    public static String formatTemplate(String patternStr, long timeSec) {
        if (TextUtils.isEmpty(patternStr)) {
            // An empty format delegates to StringHelper.formatTime with the time in milliseconds.
            return StringHelper.formatTime(new StringBuilder(), timeSec * 1000, "");
        }
        // "yyyyMMddHHmmss|UTC" splits into pattern and zone and is formatted in UTC; a format
        // holding two or more "|" characters returns null.
        String[] parts = patternStr.split("\\|");
        if (parts.length == 1) {
            String formatPart = parts[0];
            // "10" returns the raw seconds as a decimal string, so ${(b)10} with a start of
            // 1700000000 becomes "1700000000".
            if ("10".equals(formatPart)) {
                return "" + timeSec;
            }
            return formatDate(timeSec, null, formatPart);
        } else if (parts.length == 2) {
            return formatDate(timeSec, parts[1], parts[0]);
        }
        return null;
    }

    /**
     * RC4 is symmetric, so encrypting with inputType 0 and outputType 1 gives hex that decrypts
     * back with inputType 1 and outputType 0 and the same key and charset; the charset defaults to
     * UTF-8 and is used for the key, plain input and plain output.
     */
    public static String rc4(int inputType, int outputType, String inputData, String key, String charsetName) {
        try {
            if (charsetName == null) {
                charsetName = "UTF-8";
            }
            byte[] inputBytes;
            if (inputType == 0) {
                inputBytes = inputData.getBytes(charsetName);
            } else if (inputType == 1) {
                inputBytes = hexToBytes(inputData);
            } else {
                throw new IllegalArgumentException("The input value must be 0 or 1");
            }
            // The keystream is exactly as long as the input, so each byte is XORed with its own
            // keystream byte.
            byte[] keyStream = rc4Keystream(key.getBytes(charsetName), inputBytes.length);
            byte[] resultBytes = new byte[inputBytes.length];
            for (int i = 0; i < inputBytes.length; i++) {
                resultBytes[i] = (byte) (inputBytes[i] ^ keyStream[i]);
            }
            if (outputType == 0) {
                return new String(resultBytes, charsetName);
            } else if (outputType == 1) {
                return bytesToHex(resultBytes);
            } else {
                throw new IllegalArgumentException("The output value must be 0 or 1");
            }
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name is reported in the returned string rather than thrown; an
            // invalid inputType or outputType still throws IllegalArgumentException.
            return "rc4 Error：" + e.getMessage();
        }
    }

    /**
     * Turns a source into a time-shifted URL: returns "" for a null source and the plain
     * description when there is no schedule. Otherwise it applies the source template, then the
     * schedule template, then the first URL-substring rule that matches.
     */
    public static String buildLiveUrl(LiveSource source, long startTimeSec, boolean isLive) {
        if (source == null) return "";
        String sourceUrl = source.description();
        Schedule schedule = source.schedule;
        if (schedule == null) return sourceUrl;
        long headTime = schedule.startShift;
        long tailTime = schedule.endShift;
        String appendMode = source.mode;
        String template = source.template;
        // For replay the end is endShift + TIME_OFFSET + startShift; for live it is TIME_OFFSET +
        // startShift. For example, with startTimeSec 1000 and startShift -30, the start becomes
        // 970.
        if (!isLive) {
            tailTime += EpgRegistry.TIME_OFFSET;
        } else {
            tailTime = EpgRegistry.TIME_OFFSET;
        }
        long startTime = startTimeSec + headTime;
        long endTimeSec = tailTime + headTime;
        String startTimeStr = formatDate(startTime, "Asia/Shanghai", "yyyyMMddHHmmss");
        String endTimeStr = formatDate(endTimeSec, "Asia/Shanghai", "yyyyMMddHHmmss");
        // The timestamps are formatted before this check, so an empty URL still costs two
        // formatDate calls.
        if (TextUtils.isEmpty(sourceUrl)) return sourceUrl;
        // The base always ends ready for a parameter: URLs with a query go through withSeparator
        // with "&", others get "?" unless they already end with one.
        String base = !TextUtils.isEmpty(Uri.parse(sourceUrl).getQuery())
                ? StringHelper.withSeparator(sourceUrl, "&")
                : sourceUrl.endsWith("?") ? sourceUrl : (sourceUrl + "?");
        if (template != null) {
            // The source template is prefixed with base only when the mode is "append"; otherwise
            // the filled template alone becomes the URL.
            return buildTemplateUrl(base, template, startTime, endTimeSec, "append".equals(appendMode));
        }
        template = schedule.template;
        if (template != null) {
            return buildTemplateUrl(base, template, startTime, endTimeSec, true);
        }
        // The first matching substring decides the format, so the order of these checks matters
        // when a URL matches several of them.
        if (base.contains("/gitv_live/")) {
            base = base + "start=" + startTime + "&end=" + endTimeSec;
        } else if (base.contains("/gitv/")) {
            base = base.replace("live1", "lookback") + "playseek=" + startTimeStr + "-" + endTimeStr;
        } else if (base.contains("PLTV") || base.contains("TVOD")) {
            // Only a "/PLTV/" path segment is rewritten to "/TVOD/"; a URL already on TVOD just
            // gets the playseek range.
            base = base.contains("/PLTV/") ? base.replace("/PLTV/", "/TVOD/") : base;
            base = base + "playseek=" + startTimeStr + "-" + endTimeStr;
        } else if (base.contains("/live/program/live/")) {
            if (!isLive) {
                // the end time is three hours after the start
                base = StringHelper.formatTime(new StringBuilder().append(base).append("starttime=").append(startTime).append("&endtime="), startTime + 10800L, "&srchost=www.suma.com&isSuma=1");
            } else {
                base = base + "starttime=" + startTime + "&endtime=" + endTimeSec;
            }
        } else if (base.contains("ysten-businessmobile") || base.contains("ysten-business")) {
            template = base.substring(base.lastIndexOf("/") + 1);
            base = base.replace("live", "lookback");
            base = base.substring(0, base.lastIndexOf("/")) + "/" + startTimeStr + "/" + endTimeStr + "/" + template;
        } else if (base.contains("itv.cmvideo.cn") || base.contains("channel-id=")) {
            // The live-mode value is switched from 1 to 4 and every "==" is stripped before the
            // ISO-style timestamps are added.
            base = base.replace("&livemode=1", "&livemode=4").replace("==", "");
            startTimeStr = formatDate(startTime, "Asia/Shanghai", "yyyyMMdd'T'HHmmss'.00Z'");
            String endTimeStr2;
            if (!isLive) {
                // On replay the end time is pulled back 60 seconds, while live uses the computed
                // end as is.
                endTimeStr2 = formatDate(endTimeSec - 60, "Asia/Shanghai", "yyyyMMdd'T'HHmmss'.00Z'");
            } else {
                endTimeStr2 = formatDate(endTimeSec, "Asia/Shanghai", "yyyyMMdd'T'HHmmss'.00Z'");
            }
            base = base + "starttime=" + startTimeStr + "&endtime=" + endTimeStr2;
        } else if (base.contains("aishang.ctlcdn")) {
            base = base.replace("live", "lb") + "start=" + startTimeStr + "&end=" + endTimeStr;
        } else if (base.contains("userid=gf001")) {
            // This rule and the rtsp rule format their times in UTC, whereas the other rules use
            // Asia/Shanghai.
            base = base + "utcprogrambegin=" + formatDate(startTime, "UTC", "yyyyMMddHHmmss") + "&utcprogramend=" + formatDate(endTimeSec, "UTC", "yyyyMMddHHmmss");
        } else if (base.contains("rtsp") && base.contains("AuthInfo=")) {
            base = base + "playseek=" + formatDate(startTime, "UTC", "yyyyMMddHHmmss") + "-" + formatDate(endTimeSec, "UTC", "yyyyMMddHHmmss");
        } else if (base.contains("/cms001/")) {
            base = base + "starttime=" + formatDate(startTime, "Asia/Shanghai", "yyyyMMdd'T'HHmmss'.00Z'") + "&endtime=" + formatDate(endTimeSec, "Asia/Shanghai", "yyyyMMdd'T'HHmmss'.00Z'");
        } else {
            // With no rule matched, the original URL is returned, without the "?" or "&" added to
            // base.
            base = sourceUrl;
        }
        return base;
    }

    public static void postToMainThread(int what, Object payload) {
        // A new Handler bound to the main Looper is created for each call, so the MainThreadTask
        // runs on the UI thread whichever thread calls this.
        new Handler(Looper.getMainLooper()).post(new MainThreadTask(payload, what, 18));
    }

}
