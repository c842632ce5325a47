package com.zy.click.Bean;

/** An OCR reply as Gson parses it; callers read no member of it. */
public class OCRTextBean {
}
