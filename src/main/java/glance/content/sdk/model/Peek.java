package glance.content.sdk.model;

import java.io.Serializable;

/** How a glance's peek is shown; its type (1 article, 4 native video, 5 ...) picks the ribbon. */
public class Peek implements Serializable {

    private int type;
    private NativeVideoPeek nativeVideoPeek;
    private ArticlePeek articlePeek;
    private WebPeek webPeek;

    public Peek() {
    }

    public Peek(int type, NativeVideoPeek nativeVideoPeek, ArticlePeek articlePeek) {
        this.type = type;
        this.nativeVideoPeek = nativeVideoPeek;
        this.articlePeek = articlePeek;
    }

    /** A web peek (type 3): the page it shows. */
    public Peek(int type, WebPeek webPeek) {
        this.type = type;
        this.webPeek = webPeek;
    }

    public WebPeek getWebPeek() {
        return webPeek;
    }

    public int getType() {
        return type;
    }

    public NativeVideoPeek getNativeVideoPeek() {
        return nativeVideoPeek;
    }

    public ArticlePeek getArticlePeek() {
        return articlePeek;
    }
}
