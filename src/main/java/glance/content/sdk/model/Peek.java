package glance.content.sdk.model;

import java.io.Serializable;

/** How a glance's peek is shown; its type (1 article, 4 native video, 5 ...) picks the ribbon. */
public class Peek implements Serializable {

    private int type;
    private NativeVideoPeek nativeVideoPeek;
    private ArticlePeek articlePeek;

    public Peek() {
    }

    public Peek(int type, NativeVideoPeek nativeVideoPeek, ArticlePeek articlePeek) {
        this.type = type;
        this.nativeVideoPeek = nativeVideoPeek;
        this.articlePeek = articlePeek;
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
