placeholder segment 0 (not real MPEG-TS)
