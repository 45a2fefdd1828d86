/*
 * Picks a step source for the service's current step type, registers one realtime listener on it,
 * and then triggers an initial step read. Each of the three branches checks the provider's
 * activity-recognition permission, calls the provider's stop method and walks the sensor fallback
 * chain. Counter and detector readings reach the service through a StepReadingCallback, while
 * accelerometer samples first pass through a step detector wrapped in a ComposeCallbackHandler.
 * The outcome is only logged, and the read runs either way.
 */
package com.zq.zqbao.feature.walker

import android.hardware.SensorManager
import app.support.AppLog
import app.imageloader.compose.ComposeCallbackHandler
import kotlin.jvm.internal.Ref

class RegisterRealtimeSensorsSuspend(
    private val service: WalkerStepTrackingService,
) {

    // Each provider prefers the step counter, then the step detector, then the accelerometer.
    suspend fun register() {
        // This stays false when the step type matches no branch, the permission is missing, none
        // of the three sensors exists, or the chosen registration fails.
        var registered = false
        // Only these three type strings register anything; any other value goes straight to the
        // log and the initial read.
        when (service.stepType) {
            "dylan_step_count" -> {
                val accelerometerListener = service.dylanStepCountProvider
                // The second argument differs per branch: 2 here, 0 for sensor and 1 for
                // today_step_counter. It is passed unchanged to StepReadingCallback.
                val legacyListener = StepReadingCallback(service, 2)
                // Without permission no sensor is looked up and the stop call is skipped too.
                if (accelerometerListener.hasActivityRecognitionPermission()) {
                    // The stop call runs before any sensor lookup, so it takes effect even when
                    // the device has none of the three sensors.
                    accelerometerListener.stopRealtimeTracking4()
                    val sensorManager = accelerometerListener.sensorManager
                    // Sensor types 19, 18 and 1 are TYPE_STEP_COUNTER, TYPE_STEP_DETECTOR and
                    // TYPE_ACCELEROMETER. Each let block ends in an assignment and so returns
                    // Unit, not null. The ?: fallback therefore runs only when getDefaultSensor
                    // returns null. A counter that exists but fails to register leaves registered
                    // false and never tries the detector.
                    accelerometerListener.sensorManager.getDefaultSensor(19)?.let { sensor ->
                        AppLog.message("registerRealtimeCounter() sensor=${WalkerStepSensor.describeSensor(sensor)}"
                        )
                        // Mode 0 goes with the counter sensor and mode 1 with the detector below;
                        // both share the same provider and legacyListener.
                        registered = accelerometerListener.startRealtimeTracking(
                            listener = WalkerSensorListener(
                                tracker = accelerometerListener,
                                sink = legacyListener,
                                mode = 0
                            ),
                            sensor = sensor,
                            delayUs = SensorManager.SENSOR_DELAY_NORMAL,
                            modeName = "counter"
                        )
                    }
                        ?: sensorManager.getDefaultSensor(18)?.let { sensor2 ->
                            AppLog.message("registerRealtimeDetector() sensor=${WalkerStepSensor.describeSensor(sensor2)}"
                            )
                            registered = accelerometerListener.startRealtimeTracking(
                                WalkerSensorListener(
                                    tracker = accelerometerListener,
                                    sink = legacyListener,
                                    mode = 1
                                ),
                                sensor2,
                                SensorManager.SENSOR_DELAY_NORMAL,
                                "detector"
                            )
                        }
                        ?: sensorManager.getDefaultSensor(1)?.let { sensor3 ->
                            AppLog.message("registerRealtimeAccelerometer() sensor=${WalkerStepSensor.describeSensor(sensor3)}"
                            )
                            val sensor = sensor3
                            val floatRef = Ref.LongRef()
                            // The accelerometer path samples at SENSOR_DELAY_UI, a faster rate
                            // than the SENSOR_DELAY_NORMAL used for the counter and detector. It
                            // feeds raw events through StepSensorListener3 kind 0 into
                            // AccelerometerStepDetector. The LongRef goes to
                            // ComposeCallbackHandler as state that lasts as long as this
                            // registration.
                            registered = accelerometerListener.startRealtimeTracking(
                                listener = StepSensorListener3(
                                    kind = 0,
                                    target = AccelerometerStepDetector(
                                        ComposeCallbackHandler(
                                            18,
                                            floatRef,
                                            accelerometerListener,
                                            legacyListener,
                                        )::invoke,
                                    ),
                                ),
                                sensor = sensor,
                                delayUs = SensorManager.SENSOR_DELAY_UI,
                                modeName = "accelerometer"
                            )
                        }
                }
            }

            "sensor" -> {
                val sensorStepCounterProvider = service.sensorStepCounterProvider
                val legacyListener2 = StepReadingCallback(service, 0)
                if (sensorStepCounterProvider.hasActivityRecognitionPermission()) {
                    sensorStepCounterProvider.stopRealtimeTracking2()
                    val sensorManager2 = sensorStepCounterProvider.sensorManager
                    sensorStepCounterProvider.sensorManager.getDefaultSensor(19)
                        ?.let { sensor3 ->
                            AppLog.message("registerRealtimeCounter() sensor=${StepSensorReader.describeSensor(sensor3)}"
                            )
                            // This provider registers through registerRealtimeListener2, with
                            // sensorKind 0 for the counter and 1 for the detector, both at
                            // SENSOR_DELAY_NORMAL.
                            registered = sensorStepCounterProvider.registerRealtimeListener2(
                                listener = StepSensorListener(
                                    stepTracker = sensorStepCounterProvider,
                                    callback = legacyListener2,
                                    sensorKind = 0
                                ),
                                sensor = sensor3,
                                samplingPeriodUs = SensorManager.SENSOR_DELAY_NORMAL,
                                label = "counter"
                            )
                        }
                        ?: sensorManager2.getDefaultSensor(18)?.let { sensor4 ->
                            AppLog.message("registerRealtimeDetector() sensor=${StepSensorReader.describeSensor(sensor4)}"
                            )
                            registered = sensorStepCounterProvider.registerRealtimeListener2(
                                listener = StepSensorListener(
                                    stepTracker = sensorStepCounterProvider,
                                    callback = legacyListener2,
                                    sensorKind = 1
                                ),
                                sensor = sensor4,
                                samplingPeriodUs = SensorManager.SENSOR_DELAY_NORMAL,
                                label = "detector"
                            )
                        }
                        ?: sensorManager2.getDefaultSensor(1)?.let { sensor3 ->
                            AppLog.message("registerRealtimeAccelerometer() sensor=${StepSensorReader.describeSensor(sensor3)}"
                            )
                            val sampleCount = Ref.FloatRef()
                            sampleCount.element = SensorManager.GRAVITY_EARTH
                            val lastStepAtMillis = Ref.LongRef()
                            val initialized = Ref.LongRef()
                            // AccelerometerStepListener2 receives only the provider and the
                            // callback, sampled at SENSOR_DELAY_UI.
                            registered = sensorStepCounterProvider.registerRealtimeListener2(
                                listener = AccelerometerStepListener2(
                                    stepTracker = sensorStepCounterProvider,
                                    callback = legacyListener2
                                ),
                                sensor = sensor3,
                                samplingPeriodUs = SensorManager.SENSOR_DELAY_UI,
                                label = "accelerometer"
                            )
                        }
                }
            }

            "today_step_counter" -> {
                val todayStepCounterSourceProvider = service.todayStepCounterSourceProvider
                val legacyListener3 = StepReadingCallback(service, 1)
                // This provider's permission check is hasActivityRecognition, and its
                // registerStepListener takes no sampling rate, so no rate is passed for any of the
                // three sensors.
                if (todayStepCounterSourceProvider.hasActivityRecognition()) {
                    todayStepCounterSourceProvider.stopRealtimeTracking()
                    val sensorManager3 = todayStepCounterSourceProvider.sensorManager
                    todayStepCounterSourceProvider.sensorManager.getDefaultSensor(19)
                        ?.let { sensor3 ->
                            AppLog.message("registerRealtimeCounter() sensor=${TodayStepCounter.describeSensor(sensor3)}"
                            )
                            registered = todayStepCounterSourceProvider.registerStepListener(
                                listener = StepSensorListener2(
                                    stepCounter = todayStepCounterSourceProvider,
                                    listener = legacyListener3,
                                    variant = 0
                                ),
                                sensor = sensor3,
                                name = "counter"
                            )
                        }
                        ?: sensorManager3.getDefaultSensor(18)?.let { sensor4 ->
                            AppLog.message("registerRealtimeDetector() sensor=${TodayStepCounter.describeSensor(sensor4)}"
                            )
                            registered = todayStepCounterSourceProvider.registerStepListener(
                                listener = StepSensorListener2(
                                    stepCounter = todayStepCounterSourceProvider,
                                    listener = legacyListener3,
                                    variant = 1
                                ),
                                sensor = sensor4,
                                name = "detector"
                            )
                        }
                        ?: sensorManager3.getDefaultSensor(1)?.let { sensor5 ->
                            AppLog.message("registerRealtimeAccelerometer() sensor=${TodayStepCounter.describeSensor(sensor5)}"
                            )
                            val floatRef2 = Ref.LongRef()
                            // This fallback pairs StepSensorListener3 kind 1 with StepDetector
                            // instead of AccelerometerStepDetector, and ComposeCallbackHandler
                            // gets 19 where the dylan branch passes 18.
                            registered = todayStepCounterSourceProvider.registerStepListener(
                                listener = StepSensorListener3(
                                    kind = 1,
                                    target = StepDetector(
                                        ComposeCallbackHandler(
                                            19,
                                            floatRef2,
                                            todayStepCounterSourceProvider,
                                            legacyListener3,
                                        )::invoke,
                                    ),
                                ),
                                sensor = sensor5,
                                name = "accelerometer"
                            )
                        }
                }
            }
        }
        // This is logged on every call, including unknown types where registered is still false.
        val message =
            "[walker.steps] service_realtime_registered=$registered type=${service.stepType}"
        AppLog.message(message)
        // Steps are read once right away with the tag initial, so a read happens even when no
        // listener could be registered.
        WalkerStepTrackingService.readSteps(service, "initial")
    }
}
