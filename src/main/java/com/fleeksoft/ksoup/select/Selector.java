/*
 * Runs queries: a non-empty query string is parsed by QueryParser into an Evaluator, which
 * Collector then applies to root, returning every match or only the first.
 */
package com.fleeksoft.ksoup.select;

import com.fleeksoft.ksoup.helper.Validate;
import com.fleeksoft.ksoup.nodes.Element;

public final class Selector {
    public static final Selector INSTANCE = new Selector();

    public final Elements select(String query, Element root) {
        query.getClass();
        root.getClass();
        Validate.INSTANCE.notEmpty(query);
        return this.select((Evaluator) evaluatorOf(query), root);
    }

    public final Elements select(Evaluator evaluator, Element root) {
        evaluator.getClass();
        root.getClass();
        return Collector.INSTANCE.collect(evaluator, root);
    }

    public final Element selectFirst(String query, Element root) {
        query.getClass();
        root.getClass();
        Validate.INSTANCE.notEmpty(query);
        // findFirst gives null when nothing matches, so callers must handle a null result.
        Element element = Collector.INSTANCE.findFirst(this.evaluatorOf(query), root);
        return element;
    }

    public final Evaluator evaluatorOf(String query) {
        query.getClass();
        return QueryParser.Companion.parse(query);
    }

    /**
     * As a subclass of IllegalStateException it is unchecked, so callers need not declare it.
     */
    public static final class SelectorParseException extends IllegalStateException {
        public SelectorParseException(String msg) {
            super(msg);
        }
    }
}
