placeholder segment 1 (not real MPEG-TS)
