#!/usr/bin/env python3
"""Builds the seed files of the people, classroom, report and product parts of the learning-server
stand-in (stubs/server/files) from nothing: profile pictures, product pictures, a product guide and an
assignment brief (PDF), and the gamification package (a zip with index.html at its root).
Run from any directory: python3 make_files_people.py"""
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


def avatar(face, ground):
    """A round face of one colour on a plain ground, 64 x 64."""
    def pixel(x, y):
        dx, dy = x - 32, y - 32
        if dx * dx + (dy + 8) * (dy + 8) < 12 * 12 or (dy > 10 and dx * dx + (dy - 30) * (dy - 30) < 24 * 24):
            return face
        return ground
    return png(64, 64, pixel)


def stripes(a, b, width):
    return png(96, 64, lambda x, y: a if (x // width) % 2 == 0 else b)


def pdf(pages):
    objs = ["<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [%s] /Count %d >>" % (" ".join("%d 0 R" % (4 + 2 * i) for i in range(len(pages))), len(pages)),
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"]
    for lines in pages:
        text = " ".join("(%s) Tj 0 -28 Td" % line for line in lines)
        stream = "BT /F1 18 Tf 72 720 Td %s ET" % text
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


GAME_PAGE = """<!DOCTYPE html>
<html><head><meta charset="utf-8"><title>Points Quest</title>
<link rel="stylesheet" href="style.css"></head>
<body>
<h1>Points Quest</h1>
<p id="who">Welcome</p>
<p>Tap the star as often as you can in ten seconds.</p>
<button id="star">&#9733;</button>
<p>Score: <span id="score">0</span></p>
<button id="exit">Exit</button>
<script src="game.js"></script>
</body></html>
"""

GAME_STYLE = """body { font-family: sans-serif; text-align: center; background: #f4f7fb; }
#star { font-size: 48px; width: 120px; height: 120px; border-radius: 60px; }
"""

GAME_SCRIPT = """var score = 0, open = true;
var bridge = window.GamificationOBJ;
if (bridge && bridge.getUserToken) {
  try { document.getElementById('who').textContent = 'Player ' + JSON.parse(bridge.getUserToken()).userName; } catch (e) {}
}
document.getElementById('star').onclick = function () {
  if (open) { score++; document.getElementById('score').textContent = score; }
};
setTimeout(function () { open = false; }, 10000);
document.getElementById('exit').onclick = function () {
  if (bridge && bridge.exitGamificationAndroid) bridge.exitGamificationAndroid();
};
"""


def gamification():
    buf = io.BytesIO()
    with zipfile.ZipFile(buf, "w", zipfile.ZIP_DEFLATED) as z:
        z.writestr("index.html", GAME_PAGE)
        z.writestr("style.css", GAME_STYLE)
        z.writestr("game.js", GAME_SCRIPT)
    return buf.getvalue()


FILES = {
    "avatar-learner1.png": lambda: avatar((240, 200, 160), (70, 130, 180)),
    "avatar-trainer1.png": lambda: avatar((200, 150, 110), (60, 160, 110)),
    "product-savings.png": lambda: stripes((30, 110, 200), (250, 250, 250), 12),
    "product-deposit.png": lambda: stripes((20, 150, 90), (250, 250, 250), 16),
    "product-loan.png": lambda: stripes((200, 90, 40), (250, 250, 250), 8),
    "product-guide.pdf": lambda: pdf([["Product guide", "Smart Savings Account", "Interest paid every quarter."],
                                      ["Fixed Deposit Plus", "Terms from 6 months to 5 years."]]),
    "assignment-brief.pdf": lambda: pdf([["Assignment brief", "Solve the equations on this sheet", "and upload your working."]]),
    "gamification.zip": gamification,
}


def main():
    os.makedirs(OUT, exist_ok=True)
    for name, make in FILES.items():
        with open(os.path.join(OUT, name), "wb") as f:
            f.write(make())


if __name__ == "__main__":
    main()
