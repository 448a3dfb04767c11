package app.viewmodel

/*
 * The names the view models give FlowIndexMapper: a flow whose values are mapped through the
 * collector its index picks (a Result becomes a LoadingResource). Called as Name(flow, index).
 */

typealias MappedFlow = FlowIndexMapper
typealias FlowMapper = FlowIndexMapper
typealias MappingFlow = FlowIndexMapper
typealias MappedResultFlow = FlowIndexMapper
typealias ResultMappingFlow = FlowIndexMapper
typealias ResultFlowMapper = FlowIndexMapper
typealias StateMappingFlow = FlowIndexMapper
typealias ValueMappingFlow = FlowIndexMapper
typealias FlowConverter = FlowIndexMapper
typealias FlowTransform = FlowIndexMapper
typealias IndexedFlow = FlowIndexMapper
typealias LimitFlowMapper = FlowIndexMapper
typealias RegistrationFlowMapper = FlowIndexMapper
typealias FlowToLiveDataAdapter = FlowIndexMapper
