package app.dispatch

import android.app.job.JobParameters
import android.app.job.JobService
import android.graphics.Typeface
import android.os.Process
import android.os.StrictMode
import android.util.LongSparseArray
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.k_2
import app.cache.SparseCacheOwner
import app.callbacks.CompleterHolder
import app.callbacks.TaskRunnable
import app.components.DeferredProvider
import app.components.LazyProviderSet
import app.constraintlisteners.StateListener
import app.constraints.ConstraintTracker
import app.delivery.DeliveryContext
import app.delivery.DeliveryRuntime
import app.executors.DelegatingFuture
import app.executors.PriorityThreadFactory
import app.fonts.TypefaceListener
import app.futures.ResolvableFuture
import app.inject.ProviderHandler
import app.inject.ValueProvider
import app.priority.DeliveryPriority
import app.reporting.FlagStore
import app.reporting.ReportingCore
import app.reports.ReportQueue
import app.resume.ResumableTask
import app.tasks.TaskTracker
import app.text.TextUtil
import app.views.ViewUtils
import app.work.WorkListener
import app.work.WorkProcessor
import app.work.WorkRuntime
import app.work.WorkToken
import app.workers.WorkerExecutors
import app.workmodel.WorkId
import app.workmodel.WorkLauncher
import app.workscheduling.WorkScheduler
import app.workutils.WorkCanceller
import com.dalrera.androidtv.remote.R
import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.measurement.F1_2
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Runs one fixed action chosen by kind. target and arg are cast to the types that kind expects, so
 * a mismatched pair fails with ClassCastException only when run. Any kind other than 0 to 17 takes
 * the last branch.
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ResumableTask).resumeOn(arg as LooperDispatcher)
            1 -> {
                val jobService: JobService = target as JobInfoSchedulerService
                val jobParameters = arg as JobParameters
                jobService.jobFinished(jobParameters, false)
            }
            2 -> {
                val runnable = target as Runnable
                val tracker = arg as TaskTracker
                try {
                    runnable.run()
                } finally {
                    tracker.onTaskDone()
                }
            }
            3 -> F1_2.h(target as SparseCacheOwner, arg as LongSparseArray<*>)
            4 -> {
                val provider = target as DeferredProvider
                val valueProvider = arg as ValueProvider
                // A second provide() throws here, before the delegate or handler is touched.
                if (provider.delegate !== DeferredProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val handler: ProviderHandler?
                synchronized(provider) {
                    handler = provider.handler
                    provider.handler = null
                    provider.delegate = valueProvider
                }
                // Throws NullPointerException when no handler was registered.
                handler!!.handle(valueProvider)
            }
            5 -> {
                val lazySet = target as LazyProviderSet
                val valueProvider2 = arg as ValueProvider
                synchronized(lazySet) {
                    // While values is null, the provider is queued for later. Once values exists,
                    // it is resolved at once, under the same lock.
                    if (lazySet.values == null) {
                        lazySet.providers.add(valueProvider2)
                    } else {
                        lazySet.values!!.add(valueProvider2.get())
                    }
                }
            }
            6 -> {
                val threadFactory = target as PriorityThreadFactory
                val runnable2 = arg as Runnable
                // Priority and StrictMode policy apply to the calling thread, so both are set
                // before the task runs on it.
                Process.setThreadPriority(threadFactory.threadPriority)
                val threadPolicy = threadFactory.threadPolicy
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }
                runnable2.run()
            }
            7 -> {
                val callable = target as Callable<*>
                val future: ResolvableFuture = (arg as CompleterHolder).future as DelegatingFuture
                try {
                    // An Exception from call() completes the future exceptionally instead of
                    // escaping this thread. Errors are not caught.
                    future.set(callable.call())
                } catch (e2: Exception) {
                    future.setException(e2)
                }
            }
            8 -> {
                val linearLayout = target as LinearLayout
                val textActionButtonView = arg as TextActionButtonView
                val layoutParams = linearLayout.getLayoutParams()
                // Throws ClassCastException unless the parent is a ConstraintLayout.
                layoutParams as ConstraintLayout.LayoutParams
                // An icon-only button gets a fixed width and no padding. Otherwise -2
                // (WRAP_CONTENT) is used, with equal start and end padding plus vertical padding.
                if (textActionButtonView.label == null && textActionButtonView.icon != null) {
                    layoutParams.width = textActionButtonView.getResources().getDimensionPixelSize(R.dimen.text_action_button_img_padding)
                    linearLayout.setPadding(0, 0, 0, 0)
                } else {
                    layoutParams.width = -2
                    linearLayout.setPadding(textActionButtonView.getResources().getDimensionPixelSize(R.dimen.text_action_button_padding_end), textActionButtonView.getResources().getDimensionPixelSize(R.dimen.text_action_button_padding_vertical), textActionButtonView.getResources().getDimensionPixelSize(R.dimen.text_action_button_padding_end), textActionButtonView.getResources().getDimensionPixelSize(R.dimen.text_action_button_padding_vertical))
                }
                // Reassigning the params makes the changed width take effect.
                linearLayout.setLayoutParams(layoutParams)
                ViewUtils.refreshLayout(linearLayout)
            }
            9 -> (target as TypefaceListener).onTypefaceLoaded(arg as Typeface)
            10 -> (target as FlagStore).setFlag(arg as String, false)
            11 -> {
                val core = target as ReportingCore
                val userId = arg as String
                val userData = core.controller.userData
                // The id is compared in the same sanitized form that is stored below.
                val sanitizedId = TextUtil.sanitize(1024, userId)
                var matches = false
                val idRef = userData.userIdRef as AtomicMarkableReference<*>
                // The compare and set share one lock, so repeated calls with the same id submit at
                // most one disk write.
                synchronized(idRef) {
                    val current = (userData.userIdRef as AtomicMarkableReference<*>).getReference() as String?
                    if (sanitizedId == null) {
                        if (current == null) {
                            matches = true
                        }
                    } else {
                        matches = sanitizedId == current
                    }
                    // Nothing to persist when the id is unchanged
                    if (matches) {
                        return
                    }
                    (userData.userIdRef as AtomicMarkableReference<String?>).set(sanitizedId, true)
                }
                (userData.workers as WorkerExecutors).diskWorker.submit(TaskRunnable(12, userData))
            }
            12 -> {
                val queue = target as k_2
                val runnable3 = arg as Runnable
                // offer() returns false when the queue is full. That is raised instead of silently
                // dropping the runnable.
                if (!queue.d.offer(runnable3)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            13 -> {
                val tracker2 = target as TaskTracker
                val runnable4 = arg as Runnable
                try {
                    runnable4.run()
                } finally {
                    tracker2.onTaskDone()
                }
            }
            14 -> {
                val reportQueue = target as ReportQueue
                val countDownLatch = arg as CountDownLatch
                // Any upload failure is caught, so the latch below is always counted down for an
                // Exception.
                try {
                    val transport = reportQueue.transport
                    val priority = DeliveryPriority.HIGHEST
                    val prioritized = (transport.transportContext as DeliveryContext).withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.upload(prioritized, 1)
                } catch (e3: Exception) {
                    // Upload failures are ignored; the latch is released either way
                }
                countDownLatch.countDown()
            }
            15 -> {
                val processor = target as WorkProcessor
                val workId = arg as WorkId
                // Listeners are called while processor.lock is held.
                synchronized(processor.lock) {
                    for (listener in processor.listeners as ArrayList<WorkListener>) {
                        listener.onExecuted(workId, false)
                    }
                }
            }
            16 -> {
                val scheduler = target as WorkScheduler
                val token = arg as WorkToken
                (scheduler.launcher as WorkLauncher).stopWork(token, 3)
            }
            17 -> {
                val list = target as List<StateListener>
                val constraintTracker = arg as ConstraintTracker
                for (listener in list) {
                    // currentState is read again for each listener.
                    listener.onStateChanged(constraintTracker.currentState)
                }
            }
            else -> {
                val runtime = target as WorkRuntime
                val uuid = (arg as UUID).toString()
                WorkCanceller.cancel(runtime, uuid)
            }
        }
    }
}
