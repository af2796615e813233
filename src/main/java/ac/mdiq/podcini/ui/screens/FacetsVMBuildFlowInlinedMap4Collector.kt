package ac.mdiq.podcini.ui.screens

import ac.mdiq.podcini.storage.specs.EpisodeSortOrder

import io.github.xilinjia.krdb.notifications.ResultsChange

import kotlinx.coroutines.flow.FlowCollector

// Sorts each result set by the view model's sort order before passing a copy downstream.
class FacetsVMBuildFlowInlinedMap4Collector<T>(private val downstream: FlowCollector<Any?>, private val vm: FacetsVM) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value other than a ResultsChange throws ClassCastException here; reordering works on
        // this copy, not the result's list.
        val list = (value as ResultsChange<*>).list.toMutableList()
        val out = downstream
        // sortOrder is read on every emission, so a change applies from the next result set.
        EpisodeSortOrder.reorderWith(list, vm.sortOrder)
        out.emit(list.toMutableList())
    }
}
