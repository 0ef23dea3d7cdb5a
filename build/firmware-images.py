#!/usr/bin/env python3
"""Writes the test firmware images the firmware server stand-in serves, one per OAD variant:
src/test/resources/firmware/rcu/oad-platform{1,2,3}.bin.

A file is the 8-byte image identification "OAD IMG " (FirmwareBytes strips it), then the 16-byte
OAD image header the transfers read: byte 2 the encryption mode (0, none), byte 3 the image
platform (1 OadSimpleTransfer, 2 OadLegacyTransfer, 3 OadBlockTransfer), byte 14 = 2 when the
header goes as a block of its own (here the legacy image); bytes 4-6 the image's version
(major, minor, patch: 1.0.5, the descriptor's) and bytes 8-11 the image length with its header
(little-endian), which the stand-in remote reads; then a 64-byte image body.
"""
import os

OUT = os.path.join(os.path.dirname(__file__), '..', 'src', 'test', 'resources', 'firmware', 'rcu')

for platform, own_block in ((1, False), (2, True), (3, False)):
    header = bytearray(16)
    header[3] = platform
    header[4:7] = bytes((1, 0, 5))
    header[8:12] = (16 + 64).to_bytes(4, 'little')
    header[14] = 2 if own_block else 0
    body = bytes((platform << 4) + i & 0xff for i in range(64))
    with open(os.path.join(OUT, f'oad-platform{platform}.bin'), 'wb') as f:
        f.write(b'OAD IMG ' + bytes(header) + body)
