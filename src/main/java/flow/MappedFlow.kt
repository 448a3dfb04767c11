package flow

/** A flow whose values are mapped through the collector its index picks (see FlowIndexMapper). */
typealias MappedFlow = app.viewmodel.FlowIndexMapper
