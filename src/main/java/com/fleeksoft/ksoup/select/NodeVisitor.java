/*
 * Tree-walk callbacks: implementers supply head, tail defaults to a no-op, and traverse hands the
 * walk to NodeTraversor.
 */
package com.fleeksoft.ksoup.select;

import com.fleeksoft.ksoup.nodes.Node;

public interface NodeVisitor {
    void head(Node node, int depth);

    default void tail(Node node, int depth) {
        node.getClass();
    }

    default void traverse(Node root) {
        root.getClass();
        NodeTraversor.INSTANCE.traverse(this, root);
    }
}
