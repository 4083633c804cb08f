// Stand-in for androidx.fragment.app's shrunk class u_2 (a font candidate kind); it holds only the member that this code calls.
package androidx.fragment.app;

// Tells TaggedAdapter.selectClosestCandidate what the candidates are: 0 FontInfo, otherwise FontFileEntry.
public class u_2 {
    public final int a;

    public u_2(int a) {
        this.a = a;
    }
}
