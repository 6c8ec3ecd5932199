/*
 * Records tracking hits and serves photos from the shared Store; uploads get a fresh "a"-prefixed
 * key, and an unknown key starting with "seed" gets a generated PNG instead of a 404.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** The tracking collector (hits under /h/, as the tracking client sends them) and the photo host (/photos/, Apollo's uploads at /v1/files). */
final class Tracking implements StubServer.Area {

    @Override
    public void register(StubServer s) {
        s.on("*", "/h/{*}", this::hit);
        s.on("*", "/photos/{key}/{size}", this::photo);
        s.on("*", "/photos/{key}", this::photo);
        s.post("/v1/files", this::upload);
    }

    /** An Apollo upload: the "file" part is kept as a photo; its id and URL are answered. */
    private Object upload(StubServer.Req r) {
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) throw new StubServer.Fail(400, Json.o("status", "error", "message", "No file"));
        String key = "a" + r.store().newId();
        r.store().images.put(key, file);
        return Json.o("id", key, "url", Store.photoUrl(r.base(), key, Store.SIZES[0]));
    }

    /** A POST body {"tracks":[...]} adds each track; a GET adds its query string. */
    private Object hit(StubServer.Req r) throws IOException {
        Store st = r.store();
        int n = 0;
        if (r.body.length > 0) {
            JsonNode body = StubServer.JSON.readTree(r.body);
            for (JsonNode t : body.path("tracks")) {
                st.hits.add(t.isTextual() ? t.asText() : t.toString());
                n++;
            }
        } else if (r.ex.getRequestURI().getRawQuery() != null) {
            st.hits.add(r.path + "?" + r.ex.getRequestURI().getRawQuery());
            n++;
        }
        return Json.o("status", "ok", "accepted", n);
    }

    private Object photo(StubServer.Req r) {
        String key = r.v("key");
        byte[] b = r.store().images.get(key);
        if (b == null && key.startsWith("seed")) b = png(key.hashCode());
        if (b == null) throw new StubServer.Fail(404, Json.o("status", "error", "message", "No photo " + key));
        boolean isPng = b.length > 4 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return new StubServer.Raw(200, isPng ? "image/png" : "image/jpeg", b);
    }

    /** A small solid-colour PNG (120x90), its colour from the seed. */
    static byte[] png(int seed) {
        int w = 120, h = 90;
        // Masking each channel with 0xbf and then OR-ing in 0x40 keeps every channel between 0x40
        // and 0xff, so the colour is never darker than 0x404040.
        int rgb = 0x404040 | (seed & 0xbfbfbf);
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
