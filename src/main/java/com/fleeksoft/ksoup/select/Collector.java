/*
 * Applies an Evaluator to root and keeps the elements, or nodes, that its predicate accepts.
 * stream and streamNodes reset the evaluator and return a lazy filtered sequence, and collect and
 * findFirst drain such a sequence and then reset again.
 */
package com.fleeksoft.ksoup.select;

import com.fleeksoft.ksoup.nodes.Element;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class Collector {
    public static final Collector INSTANCE = new Collector();

    public final Elements collect(Evaluator evaluator, Element root) {
        // Calling getClass on a null reference throws NullPointerException, so these calls reject
        // null arguments.
        evaluator.getClass();
        root.getClass();
        // When wantsNodes is true, nodes of class Element are filtered with the node predicate
        // instead of the element predicate.
        Sequence sequence = evaluator.wantsNodes() ? streamNodes(evaluator, root, Reflection.getOrCreateKotlinClass(Element.class)) : stream(evaluator, root);
        Elements result = (Elements) SequencesKt.toCollection(sequence, new Elements());
        // This must come after toCollection, because the lazy sequence runs the predicate only
        // while it is being drained.
        evaluator.reset();
        return result;
    }

    public final Sequence stream(Evaluator evaluator, Element root) {
        evaluator.getClass();
        root.getClass();
        evaluator.reset();
        return SequencesKt.filter(root.stream(), evaluator.asPredicate(root));
    }

    public final Sequence streamNodes(Evaluator evaluator, Element root, KClass nodeClass) {
        evaluator.getClass();
        root.getClass();
        nodeClass.getClass();
        evaluator.reset();
        return SequencesKt.filter(root.nodeStream(nodeClass), evaluator.asNodePredicate(root));
    }

    public final Element findFirst(Evaluator evaluator, Element root) {
        evaluator.getClass();
        root.getClass();
        Element element = (Element) SequencesKt.firstOrNull(stream(evaluator, root));
        evaluator.reset();
        return element;
    }
}
