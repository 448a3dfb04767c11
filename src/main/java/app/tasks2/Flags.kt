package app.tasks2

/**
 * Names of the measurement flags the session code checks.
 */
object Flags {
    // Stale stored data is cleared when a session times out.
    @JvmField val sessionResetFlag = "measurement.session.reset_stale_data"
    // A foreground session start adds the "_aib" parameter.
    @JvmField val backgroundParamFlag = "measurement.session.background_param"
    // A session start logs the stored rollout state as "_ssr".
    @JvmField val rolloutParamFlag = "measurement.session.rollout_param"
}
