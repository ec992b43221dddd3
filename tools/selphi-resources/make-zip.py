#!/usr/bin/env python3
# One-off: builds src/main/assets/selphi-resources.zip (the face capture widget's resources) from
# widget.xml and strings/ beside this script, plain placeholder PNGs (one solid shape each) and a copy
# of a font this machine has (Debian's fonts-dejavu-core) for the drawer's texts.
import os, struct, zipfile, zlib

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, '..', '..', 'src', 'main', 'assets', 'selphi-resources.zip')

def png(w, h, shape, fg, bg=(0, 0, 0, 0)):
    rows = b''
    for y in range(h):
        row = b'\x00'
        for x in range(w):
            dx, dy = (x + 0.5 - w / 2) / (w / 2), (y + 0.5 - h / 2) / (h / 2)
            inside = dx * dx + dy * dy <= 1 if shape == 'circle' else True
            row += bytes(fg if inside else bg)
        rows += row
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')

IMAGES = {
    'button_exit.png': png(24, 24, 'circle', (33, 33, 33, 255)),
    'tutorial_1.png': png(64, 64, 'circle', (21, 101, 192, 255)),
    'tutorial_2.png': png(64, 64, 'circle', (21, 101, 192, 255)),
    'tutorial_3.png': png(64, 64, 'circle', (21, 101, 192, 255)),
    'page_on.png': png(8, 8, 'circle', (21, 101, 192, 255)),
    'page_off.png': png(8, 8, 'circle', (189, 189, 189, 255)),
}

with zipfile.ZipFile(OUT, 'w', zipfile.ZIP_DEFLATED) as z:
    z.write(os.path.join(HERE, 'widget.xml'), 'widget.xml')
    z.writestr('strings/', b'')
    for name in sorted(os.listdir(os.path.join(HERE, 'strings'))):
        z.write(os.path.join(HERE, 'strings', name), 'strings/' + name)
    z.writestr('resources/', b'')
    z.writestr('resources/320dpi/', b'')
    for name, data in sorted(IMAGES.items()):
        z.writestr('resources/320dpi/' + name, data)
    z.write('/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf', 'resources/320dpi/DejaVuSansMono.ttf')
print(OUT)
