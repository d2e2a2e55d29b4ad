package com.k3k.unplat.controller.devcontext;

/**
 * 刷新CDN
 * (GameIntroController names this class as its logger's category; no handler here.)
 */
public class FlushCDNController {
}
