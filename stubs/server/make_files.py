#!/usr/bin/env python3
"""Builds the small seed files of the learning-server stand-in (stubs/server/files) from nothing:
a SCORM 1.2 package, a two-page PDF, a one-frame H.264 MP4 (16x16, I_PCM), a silent MP3, PNG
images, a text document and an HTML page. Run from any directory: python3 make_files.py"""
import io
import os
import struct
import zipfile
import zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), "files")


def png(w, h, pixel):
    raw = b"".join(b"\x00" + b"".join(bytes(pixel(x, y)) for x in range(w)) for y in range(h))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def pdf(pages):
    objs = ["<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [%s] /Count %d >>" % (" ".join("%d 0 R" % (4 + 2 * i) for i in range(len(pages))), len(pages)),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    for text in pages:
        stream = "BT /F1 24 Tf 72 720 Td (%s) Tj ET" % text
        objs.append("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents %d 0 R >>" % (len(objs) + 2))
        objs.append("<< /Length %d >>\nstream\n%s\nendstream" % (len(stream), stream))
    out = io.BytesIO()
    out.write(b"%PDF-1.4\n")
    offsets = []
    for i, o in enumerate(objs):
        offsets.append(out.tell())
        out.write(("%d 0 obj\n%s\nendobj\n" % (i + 1, o)).encode("latin-1"))
    xref = out.tell()
    out.write(("xref\n0 %d\n0000000000 65535 f \n" % (len(objs) + 1)).encode())
    for off in offsets:
        out.write(("%010d 00000 n \n" % off).encode())
    out.write(("trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n" % (len(objs) + 1, xref)).encode())
    return out.getvalue()


def mp3(frames):
    # MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono, no CRC; zero side info and main data = silence
    return (b"\xff\xfb\x90\xc0" + b"\x00" * 413) * frames


class Bits:
    def __init__(self):
        self.bits = []

    def u(self, n, v):
        self.bits += [(v >> (n - 1 - i)) & 1 for i in range(n)]

    def ue(self, v):
        k = (v + 1).bit_length()
        self.u(k - 1, 0)
        self.u(k, v + 1)

    def align(self, one_first=True):
        if one_first:
            self.bits.append(1)
        while len(self.bits) % 8:
            self.bits.append(0)

    def data(self):
        return bytes(int("".join(map(str, self.bits[i:i + 8])), 2) for i in range(0, len(self.bits), 8))


def nal(header, rbsp):
    out, zeros = bytearray([header]), 0
    for b in rbsp:
        if zeros >= 2 and b <= 3:
            out.append(3)
            zeros = 0
        out.append(b)
        zeros = zeros + 1 if b == 0 else 0
    return bytes(out)


def h264_frame():
    sps = Bits()
    sps.u(8, 66); sps.u(8, 0xC0); sps.u(8, 10)
    sps.ue(0); sps.ue(0); sps.ue(2); sps.ue(1); sps.u(1, 0)
    sps.ue(0); sps.ue(0); sps.u(1, 1); sps.u(1, 1); sps.u(1, 0); sps.u(1, 0)
    sps.align()
    pps = Bits()
    pps.ue(0); pps.ue(0); pps.u(1, 0); pps.u(1, 0); pps.ue(0); pps.ue(0); pps.ue(0)
    pps.u(1, 0); pps.u(2, 0); pps.ue(0); pps.ue(0); pps.ue(0); pps.u(1, 1); pps.u(1, 0); pps.u(1, 0)
    pps.align()
    sl = Bits()
    sl.ue(0); sl.ue(7); sl.ue(0); sl.u(4, 0); sl.ue(0); sl.u(1, 0); sl.u(1, 0); sl.ue(0); sl.ue(1)
    sl.ue(25)  # mb_type I_PCM
    sl.align(one_first=False)
    for y in range(16):
        for x in range(16):
            sl.u(8, 40 + 10 * x)
    for _ in range(2 * 64):
        sl.u(8, 128)
    sl.align()
    return nal(0x67, sps.data()), nal(0x68, pps.data()), nal(0x65, sl.data())


def box(kind, *parts):
    body = b"".join(parts)
    return struct.pack(">I", 8 + len(body)) + kind + body


def full(kind, version, flags, *parts):
    return box(kind, struct.pack(">I", (version << 24) | flags), *parts)


def mp4():
    sps, pps, idr = h264_frame()
    sample = struct.pack(">I", len(idr)) + idr
    matrix = struct.pack(">9I", 0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000)
    avcc = box(b"avcC", bytes([1, sps[1], sps[2], sps[3], 0xFF, 0xE1]), struct.pack(">H", len(sps)), sps,
               b"\x01", struct.pack(">H", len(pps)), pps)
    avc1 = box(b"avc1", b"\x00" * 6, struct.pack(">HHH", 1, 0, 0), b"\x00" * 12, struct.pack(">HHII", 16, 16, 0x480000, 0x480000),
               struct.pack(">IH", 0, 1), b"\x00" * 32, struct.pack(">Hh", 0x18, -1), avcc)
    ftyp = box(b"ftyp", b"isom", struct.pack(">I", 0x200), b"isomiso2avc1mp41")

    def moov(offset):
        stbl = box(b"stbl", full(b"stsd", 0, 0, struct.pack(">I", 1), avc1),
                   full(b"stts", 0, 0, struct.pack(">III", 1, 1, 1000)),
                   full(b"stss", 0, 0, struct.pack(">II", 1, 1)),
                   full(b"stsc", 0, 0, struct.pack(">IIII", 1, 1, 1, 1)),
                   full(b"stsz", 0, 0, struct.pack(">III", 0, 1, len(sample))),
                   full(b"stco", 0, 0, struct.pack(">II", 1, offset)))
        minf = box(b"minf", full(b"vmhd", 0, 1, b"\x00" * 8),
                   box(b"dinf", full(b"dref", 0, 0, struct.pack(">I", 1), full(b"url ", 0, 1))), stbl)
        mdia = box(b"mdia", full(b"mdhd", 0, 0, struct.pack(">IIIIHH", 0, 0, 1000, 1000, 0x55C4, 0)),
                   full(b"hdlr", 0, 0, struct.pack(">I", 0), b"vide", b"\x00" * 12, b"VideoHandler\x00"), minf)
        tkhd = full(b"tkhd", 0, 3, struct.pack(">IIIII", 0, 0, 1, 0, 1000), b"\x00" * 8, struct.pack(">hhhH", 0, 0, 0, 0),
                    matrix, struct.pack(">II", 16 << 16, 16 << 16))
        mvhd = full(b"mvhd", 0, 0, struct.pack(">IIIIIH", 0, 0, 1000, 1000, 0x10000, 0x100), b"\x00" * 10, matrix,
                    b"\x00" * 24, struct.pack(">I", 2))
        return box(b"moov", mvhd, box(b"trak", tkhd, mdia))
    head = len(ftyp) + len(moov(0)) + 8
    return ftyp + moov(head) + box(b"mdat", sample)


SCORM_MANIFEST = """<?xml version="1.0" encoding="UTF-8"?>
<manifest identifier="intro" version="1.0" xmlns="http://www.imsproject.org/xsd/imscp_rootv1p1p2"
          xmlns:adlcp="http://www.adlnet.org/xsd/adlcp_rootv1p2">
  <metadata><schema>ADL SCORM</schema><schemaversion>1.2</schemaversion></metadata>
  <organizations default="org1">
    <organization identifier="org1"><title>Introduction</title>
      <item identifier="item1" identifierref="res1"><title>Introduction</title></item>
    </organization>
  </organizations>
  <resources>
    <resource identifier="res1" type="webcontent" adlcp:scormtype="sco" href="index.html"><file href="index.html"/></resource>
  </resources>
</manifest>
"""

SCORM_PAGE = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Introduction</title>
<script>
function api(w) { while (w) { if (w.API) return w.API; if (w === w.parent) break; w = w.parent; } return null; }
var lms = api(window);
function start() { if (lms) { lms.LMSInitialize(""); lms.LMSSetValue("cmi.core.lesson_location", "page1");
  lms.LMSSetValue("cmi.core.lesson_status", "incomplete"); } }
function finish() { if (lms) { lms.LMSSetValue("cmi.core.lesson_status", "completed"); lms.LMSCommit(""); lms.LMSFinish(""); } }
</script></head>
<body onload="start()"><h1>Introduction</h1><p>A line is the set of solutions of a linear equation.</p>
<button id="done" onclick="finish()">Done</button></body></html>
"""


def scorm():
    out = io.BytesIO()
    with zipfile.ZipFile(out, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr("imsmanifest.xml", SCORM_MANIFEST)
        z.writestr("index.html", SCORM_PAGE)
    return out.getvalue()


FILES = {
    "scorm_intro.zip": scorm,
    "sample.pdf": lambda: pdf(["Page 1: Worked examples", "Page 2: Exercises"]),
    "sample.mp4": mp4,
    "sample.mp3": lambda: mp3(38),
    "sample.png": lambda: png(32, 32, lambda x, y: (255 - 6 * x, 80 + 5 * y, 160)),
    "thumb.png": lambda: png(64, 40, lambda x, y: (30, 90 + y, 120 + 2 * x)),
    "notes.txt": lambda: b"Reading notes\n\n1. Write the equation.\n2. Isolate the unknown.\n",
    "reading.html": lambda: b"<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Further reading</title></head>"
                            b"<body><h1>Further reading</h1><p>Quadratic equations and their roots.</p></body></html>\n",
}

if __name__ == "__main__":
    os.makedirs(OUT, exist_ok=True)
    for name, make in FILES.items():
        with open(os.path.join(OUT, name), "wb") as f:
            f.write(make())
        print(name)
