/*
 * Combines several Evaluators into one: And matches when every child matches, and Or matches when
 * any child does. Children are kept in the order given in evaluators, which toString uses. A
 * cost-sorted copy is kept in sortedEvaluators, which matches walks so that cheaper checks run
 * first and can short-circuit the rest. updateEvaluators must run after each change to the list to
 * refresh that copy, num, the summed cost and wantsNodes; add and the constructors that take
 * evaluators call it.
 */
package com.fleeksoft.ksoup.select;

import com.fleeksoft.ksoup.internal.StringUtil;
import com.fleeksoft.ksoup.nodes.Element;
import com.fleeksoft.ksoup.nodes.LeafNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class CombiningEvaluator extends Evaluator {
    /**
     * This list is public, so edits made directly to it are not reflected in num or
     * sortedEvaluators until updateEvaluators runs.
     */
    public final ArrayList evaluators = new ArrayList();
    public final ArrayList sortedEvaluators = new ArrayList();
    /**
     * Child count as of the last updateEvaluators, and the bound of both matches loops.
     */
    public int num;
    /**
     * Sum of the children's cost values, so a combination nested in another is sorted by the total
     * of its parts.
     */
    public int _cost;
    /**
     * Collector reads this through wantsNodes to choose node streaming over element streaming.
     */
    public boolean wantsNodes;

    public final ArrayList getEvaluators() {
        return this.evaluators;
    }

    public final ArrayList getSortedEvaluators() {
        return this.sortedEvaluators;
    }

    public final int getNum() {
        return this.num;
    }

    public CombiningEvaluator() {
    }

    public CombiningEvaluator(Collection evaluators) {
        this();
        evaluators.getClass();
        this.evaluators.addAll(evaluators);
        this.updateEvaluators();
    }

    public void add(Evaluator evaluator) {
        evaluator.getClass();
        this.evaluators.add(evaluator);
        this.updateEvaluators();
    }

    @Override
    public void reset() {
        Iterator iterator = this.evaluators.iterator();

        while (iterator.hasNext()) {
            Evaluator e = (Evaluator) iterator.next();
            e.reset();
        }

        super.reset();
    }

    @Override
    public int cost() {
        return this._cost;
    }

    @Override
    public boolean wantsNodes() {
        return this.wantsNodes;
    }

    /**
     * For child costs 3, 1 and 2, num becomes 3, _cost becomes 6 and sortedEvaluators holds the
     * children in cost order 1, 2, 3.
     */
    public final void updateEvaluators() {
        this.num = this.evaluators.size();
        this._cost = 0;
        Iterator iterator = this.evaluators.iterator();

        while (iterator.hasNext()) {
            Evaluator e = (Evaluator) iterator.next();
            this._cost += e.cost();
        }

        this.sortedEvaluators.clear();
        this.sortedEvaluators.addAll(this.evaluators);
        // cheapest evaluators are tried first
        CollectionsKt.sortWith(this.sortedEvaluators,
                (o1, o2) -> ((Evaluator) o1).cost() - ((Evaluator) o2).cost());

        Iterator nodeIterator = this.evaluators.iterator();

        while (nodeIterator.hasNext()) {
            Evaluator e = (Evaluator) nodeIterator.next();
            // The first child that wants nodes is enough for the whole combination to want them.
            if (e.wantsNodes()) {
                this.wantsNodes = true;
                break;
            }
        }
    }

    /**
     * With no children, the loops never run and it matches nothing.
     */
    public static final class Or extends CombiningEvaluator {
        @Override
        public boolean matches(Element root, Element element) {
            root.getClass();
            element.getClass();

            // Returns on the first match, so costlier children run only when every cheaper one has
            // failed.
            for(int i = 0; i < this.getNum(); ++i) {
                Evaluator e = (Evaluator)this.getSortedEvaluators().get(i);
                if (e.matches(root, element)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public boolean matches(Element root, LeafNode node) {
            root.getClass();
            node.getClass();

            for(int i = 0; i < this.getNum(); ++i) {
                Evaluator e = (Evaluator)this.getSortedEvaluators().get(i);
                if (e.matches(root, node)) {
                    return true;
                }
            }

            return false;
        }

        @Override
        public String toString() {
            return StringUtil.INSTANCE.join((Collection)this.getEvaluators(), ", ");
        }

        public Or(Collection evaluators) {
            super();
            evaluators.getClass();
            if (this.getNum() > 1) {
                this.getEvaluators().add(new And(evaluators));
            } else {
                this.getEvaluators().addAll(evaluators);
            }

            // Without this call num stays 0, so matches would test no children.
            this.updateEvaluators();
        }

        public Or(Evaluator... evaluators) {
            this((Collection)ArraysKt.toList(evaluators));
        }
    }

    /**
     * Matches only when every child matches; with no children, the loops never run and it matches
     * everything.
     */
    public static final class And extends CombiningEvaluator {
        @Override
        public boolean matches(Element root, Element element) {
            root.getClass();
            element.getClass();
            int i = 0;

            // Stops at the first failing child, so a cheap rejection spares the costlier children.
            for(int num = this.getNum(); i < num; ++i) {
                Evaluator e = (Evaluator)this.getSortedEvaluators().get(i);
                if (!e.matches(root, element)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public boolean matches(Element root, LeafNode node) {
            root.getClass();
            node.getClass();
            int i = 0;

            for(int num = this.getNum(); i < num; ++i) {
                Evaluator s = (Evaluator)this.getSortedEvaluators().get(i);
                if (!s.matches(root, node)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public String toString() {
            // Children are joined with no separator, in the order given rather than in cost order.
            return StringUtil.INSTANCE.join((Collection)this.getEvaluators(), "");
        }

        public And(Collection evaluators) {
            super(evaluators);
            evaluators.getClass();
        }

        public And(Evaluator... evaluators) {
            this((Collection)ArraysKt.toList(evaluators));
        }
    }
}
