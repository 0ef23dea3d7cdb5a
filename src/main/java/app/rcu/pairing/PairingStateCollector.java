/*
 * Routes values from several Kotlin flows to whichever screen, view model or holder was passed in
 * as target, choosing the handling by the integer stateId fixed at construction. emit switches on
 * stateId. Pairing states redraw three pairing screens, update events are mapped to state objects
 * and handed to view-model holders, and an update UI state redraws the update screen. The
 * remaining cases store a value, start a suspending call or trigger a load. Each branch casts
 * target to the one type it expects, so whoever creates the collector must pair stateId with a
 * matching target.
 */
package app.rcu.pairing;

import M7.o0_2;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import animation.FloatStateHolder;
import binding.ScreenBinding;

import com.dalrera.androidtv.remote.app.ui.RcuPairingActivity;
import com.dalrera.androidtv.remote.app.ui.view.widget.Loader;
import com.dalrera.androidtv.remote.app.ui.view.widget.TextActionButtonView;
import com.dalrera.androidtv.remote.repository.rcu.current.model.RcuCurrent;
import com.google.android.gms.internal.measurement.L1_2;

import errors.UnmatchedStateException;
import firmware.FirmwareDownloadFailed;
import firmware.FirmwareDownloading;
import firmware.FirmwareFailed;
import firmware.FirmwareInstalling;
import firmware.FirmwareRestarting;
import firmware.FirmwareUpdated;
import firmware.FirmwareViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import app.callbacks.CallbackDispatcher;
import loading.LoadController;
import loading.LoadFinished;
import logscreen.LogEntries;
import logscreen.LogFragment;
import logscreen.LogInitial;
import logscreen.LogState;
import app.pairing.PairingSwitchListener;
import app.pairing.PairingClickListener;
import pairingscreen.StepClickListener;
import pairingscreen.StepFragment;
import pairingstate.PairingPhase;
import app.pairing.state.PairingState;
import panels.ActionPanelBinding;
import panels.HeaderBinding;
import panels.LogBinding;
import panels.ResetPanelBinding;
import searchbinding.RetryPanelBinding;
import searchbinding.SearchBinding;
import app.ui.screen.RemoteFragment;
import app.ui.screen.ActionCoroutine;
import stepbinding.StepBinding;
import updateevents.DownloadError;
import updateevents.DownloadProgress;
import updateevents.InstallProgress;
import updateevents.RestartCountdown;
import updateevents.UpdateCompleted;
import updateevents.UpdateError;
import updateevents.UpdateEvent;
import updatescreen.UpdateCountdown;
import updatescreen.UpdateDone;
import updatescreen.UpdateDownloadFailed;
import updatescreen.UpdateDownloading;
import updatescreen.UpdateFailed;
import updatescreen.UpdateFragment;
import updatescreen.UpdateIdle;
import updatescreen.UpdateInstalling;
import updatescreen.UpdateUiState;
import updatescreen.UpdateViewModel;
import viewutil.ViewVisibility;

public final class PairingStateCollector implements FlowCollector {
   /**
    * Selects the branch in emit. Values 0 through 9 each have their own case, and any other value,
    * not only 10, falls to the LoadController default.
    */
   public final int stateId;
   /**
    * Receiver of every emitted value. Its runtime type must match the cast made by the branch for
    * stateId; a mismatch is only detected when the first value arrives, as a ClassCastException.
    */
   public final Object target;

   /**
    * Stores both arguments unchecked, so a wrong stateId and target pairing shows up only at the
    * first emission.
    */
   public PairingStateCollector(int stateId, Object target) {
      this.stateId = stateId;
      this.target = target;
   }

   /**
    * Redraws a PairingFragment for one PairingState, chosen by ordinal. Ordinals 0, 1, 2, 3, 6, 7
    * and 12 have their own branches, and 5 and 11 share one. Every other ordinal returns Unit
    * without touching the screen. The continuation is never used, so this never suspends: it
    * returns Unit or throws UnmatchedStateException when the view model's pairing mode has an
    * unexpected ordinal.
    */
   private final Object handleState(Continuation continuation, Object value) {
      PairingState state = (PairingState) value;
      PairingFragment fragment = (PairingFragment) this.target;
      // The branches depend on the declaration order of the PairingState constants. Inserting or
      // reordering constants silently moves states into different branches here and in the other
      // two pairing cases of emit.
      int ordinal = state.ordinal();
      if(ordinal != 0) {
         if(ordinal != 1) {
            if(ordinal != 2) {
               if(ordinal != 3) {
                  if(ordinal != 5) {
                     // activity stays null unless the hosting activity is an RcuPairingActivity. A
                     // detached fragment, whose getActivity returns null, or a different host
                     // simply skips the onPairingStep report.
                     RcuPairingActivity activity = null;
                     // Ordinal 6 reports step 2131820547, hides the loader and applies SCANNING.
                     // It then prepares the action panel: secondary button wired, shown and
                     // recoloured, title and description set, primary button disabled, and the
                     // image reset.
                     if(ordinal == 6) {
                        FragmentActivity host = fragment.getActivity();
                        if(host instanceof RcuPairingActivity) {
                           activity = (RcuPairingActivity) host;
                        }
                        if(activity != null) {
                           activity.onPairingStep(2131820547);
                        }
                        // Each view step re-reads fragment.binding and null-checks it
                        // independently. When the binding is null, the non-view calls such as
                        // onPairingStep, applyPairingState and showHint still run, but every view
                        // update in the branch is skipped without error.
                        ScreenBinding binding = fragment.binding;
                        if(binding != null) {
                           ((Loader) binding.secondaryView).hideLoader();
                        }
                        fragment.applyPairingState(PairingPhase.SCANNING);
                        // Pairing mode ordinal 0 adds no hint, and ordinals 1 and 2 both show hint
                        // 2131886133. Any other mode ordinal throws UnmatchedStateException(0)
                        // after SCANNING was already applied and the loader hidden, but before the
                        // panel below is configured.
                        int modeOrdinal = fragment.getPairingViewModel().mode.ordinal();
                        if(modeOrdinal != 0) {
                           if(modeOrdinal != 1 && modeOrdinal != 2) {
                              throw new UnmatchedStateException(0);
                           }
                           fragment.showHint(2131886133);
                        }
                        binding = fragment.binding;
                        // setOnClickListener replaces any listener an earlier state put on this
                        // button, so each pass leaves exactly one PairingClickListener(fragment,
                        // 0) attached.
                        if(binding != null) {
                           ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton).setOnClickListener(new PairingClickListener(fragment, 0));
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ViewVisibility.show((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton);
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton).updateColors();
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ((TextView) ((ActionPanelBinding) binding.actionPanel).title).setText(fragment.getResources().getText(2131886333));
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ((TextView) ((ActionPanelBinding) binding.actionPanel).description).setText(fragment.getResources().getText(2131886332));
                        }
                        binding = fragment.binding;
                        // The primary button stays disabled in this state; ordinal 7, ordinal 0
                        // and the shared 5 and 11 branch re-enable it.
                        if(binding != null) {
                           ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).primaryButton).setButtonEnabled(false);
                        }
                        binding = fragment.binding;
                        // The drawable comes from L1_2.C with the context and remoteType.
                        // requireContext throws IllegalStateException when the fragment has no
                        // context, so unlike the binding steps this line can fail after the view
                        // is gone.
                        if(binding != null) {
                           ((ImageView) binding.primaryView).setImageDrawable(L1_2.C(fragment.requireContext(), fragment.remoteType));
                        }
                        return Unit.INSTANCE;
                     }
                     // Ordinal 7 reports step 2131820546, hides the loader and applies FAILURE. It
                     // shows and recolours the secondary button, enables the primary one,
                     // recolours the retry button and resets the image. Texts and click listeners
                     // are left as an earlier state set them.
                     if(ordinal == 7) {
                        FragmentActivity host = fragment.getActivity();
                        if(host instanceof RcuPairingActivity) {
                           activity = (RcuPairingActivity) host;
                        }
                        if(activity != null) {
                           activity.onPairingStep(2131820546);
                        }
                        ScreenBinding binding = fragment.binding;
                        if(binding != null) {
                           ((Loader) binding.secondaryView).hideLoader();
                        }
                        // FAILURE is applied before the buttons are touched, matching the order
                        // used by the scanning branches of this method.
                        fragment.applyPairingState(PairingPhase.FAILURE);
                        binding = fragment.binding;
                        if(binding != null) {
                           ViewVisibility.show((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton);
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton).updateColors();
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).primaryButton).setButtonEnabled(true);
                        }
                        // statusView is read as a RetryPanelBinding here, and only in this branch;
                        // its retryButton is recoloured but not enabled or given a listener.
                        binding = fragment.binding;
                        if(binding != null) {
                           ((RetryPanelBinding) binding.statusView).retryButton.updateColors();
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ((ImageView) binding.primaryView).setImageDrawable(L1_2.C(fragment.requireContext(), fragment.remoteType));
                        }
                        return Unit.INSTANCE;
                     }
                     // Only ordinal 12 passes this check into the reset layout. Ordinal 11 skips
                     // the whole block and joins ordinal 5 below. Ordinals 4, 8, 9, 10 and any
                     // above 12 return Unit here with nothing changed.
                     if(ordinal != 11) {
                        if(ordinal != 12) {
                           return Unit.INSTANCE;
                        }
                        // Ordinal 12 hides the loader, applies RESET and shows the image from
                        // L1_2.B instead of L1_2.C. Both buttons of the ResetPanelBinding in
                        // detailView are enabled, but only the confirm button is recoloured.
                        ScreenBinding binding = fragment.binding;
                        if(binding != null) {
                           ((Loader) binding.secondaryView).hideLoader();
                        }
                        fragment.applyPairingState(PairingPhase.RESET);
                        binding = fragment.binding;
                        if(binding != null) {
                           ((ImageView) binding.primaryView).setImageDrawable(L1_2.B(fragment.requireContext(), fragment.remoteType));
                        }
                        // Enabling happens before updateColors, as in the other branches, so the
                        // colours are computed for the enabled state.
                        binding = fragment.binding;
                        if(binding != null) {
                           ((TextActionButtonView) ((ResetPanelBinding) binding.detailView).confirmButton).setButtonEnabled(true);
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ((TextActionButtonView) ((ResetPanelBinding) binding.detailView).confirmButton).updateColors();
                        }
                        binding = fragment.binding;
                        if(binding != null) {
                           ((TextActionButtonView) ((ResetPanelBinding) binding.detailView).cancelButton).setButtonEnabled(true);
                        }
                        return Unit.INSTANCE;
                     }
                  }
                  // Shared by ordinals 5 and 11. It enables and recolours the primary button and
                  // shows the secondary one, then varies by pairing mode before applying SCANNING
                  // and setting the panel texts.
                  ScreenBinding binding = fragment.binding;
                  if(binding != null) {
                     ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).primaryButton).setButtonEnabled(true);
                  }
                  binding = fragment.binding;
                  if(binding != null) {
                     ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).primaryButton).updateColors();
                  }
                  binding = fragment.binding;
                  if(binding != null) {
                     ViewVisibility.show((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton);
                  }
                  // Mode ordinal 0 only shows hint 2131886107. Ordinals 1 and 2 reveal the
                  // checkbox and caption, show hint 2131886133 and attach a switch listener. Any
                  // other ordinal throws before SCANNING is applied, so the previous phase stays
                  // in place, unlike ordinal 6, which applies its phase first.
                  int modeOrdinal = fragment.getPairingViewModel().mode.ordinal();
                  if(modeOrdinal != 0) {
                     if(modeOrdinal != 1 && modeOrdinal != 2) {
                        throw new UnmatchedStateException(0);
                     }
                     binding = fragment.binding;
                     if(binding != null) {
                        ViewVisibility.show((CheckBox) binding.labelView);
                     }
                     binding = fragment.binding;
                     if(binding != null) {
                        ViewVisibility.show((TextView) binding.captionView);
                     }
                     fragment.showHint(2131886133);
                     // setOnCheckedChangeListener replaces any earlier listener on the checkbox,
                     // so repeated emissions of ordinal 5 or 11 do not stack listeners.
                     binding = fragment.binding;
                     if(binding != null) {
                        ((CheckBox) binding.labelView).setOnCheckedChangeListener(new PairingSwitchListener(0, fragment));
                     }
                  } else {
                     fragment.showHint(2131886107);
                  }
                  // The phase is applied only after the mode check has succeeded, so the texts set
                  // next are written in the SCANNING phase.
                  fragment.applyPairingState(PairingPhase.SCANNING);
                  binding = fragment.binding;
                  if(binding != null) {
                     ((TextView) ((ActionPanelBinding) binding.actionPanel).title).setText(fragment.getResources().getText(2131886333));
                  }
                  // Uses the same title resource as ordinal 6 but a different description
                  // resource, 2131886328 here against 2131886332 there.
                  binding = fragment.binding;
                  if(binding != null) {
                     ((TextView) ((ActionPanelBinding) binding.actionPanel).description).setText(fragment.getResources().getText(2131886328));
                  }
               } else {
                  // Ordinal 3 hides the secondary button, checkbox and caption, starts the loader,
                  // applies SCANNING and disables the primary button. It differs from ordinal 2
                  // only in the image source, L1_2.z instead of L1_2.C, and in the description
                  // resource.
                  ScreenBinding binding = fragment.binding;
                  if(binding != null) {
                     ViewVisibility.hide((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton);
                  }
                  binding = fragment.binding;
                  if(binding != null) {
                     ViewVisibility.hide((CheckBox) binding.labelView);
                  }
                  binding = fragment.binding;
                  if(binding != null) {
                     ViewVisibility.hide((TextView) binding.captionView);
                  }
                  // The loader is shown before the phase is applied, the reverse of the branches
                  // that hide it first and then apply a phase.
                  binding = fragment.binding;
                  if(binding != null) {
                     ((Loader) binding.secondaryView).showLoader();
                  }
                  fragment.applyPairingState(PairingPhase.SCANNING);
                  binding = fragment.binding;
                  if(binding != null) {
                     ((ImageView) binding.primaryView).setImageDrawable(L1_2.z(fragment.requireContext(), fragment.remoteType));
                  }
                  binding = fragment.binding;
                  if(binding != null) {
                     ((TextView) ((ActionPanelBinding) binding.actionPanel).title).setText(fragment.getResources().getText(2131886334));
                  }
                  binding = fragment.binding;
                  if(binding != null) {
                     ((TextView) ((ActionPanelBinding) binding.actionPanel).description).setText(fragment.getResources().getText(2131886330));
                  }
                  // Disabling the primary button keeps it inactive while the loader runs; ordinals
                  // 0, 5, 7 and 11 are the ones that enable it again.
                  binding = fragment.binding;
                  if(binding != null) {
                     ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).primaryButton).setButtonEnabled(false);
                  }
               }
            } else {
               // Ordinal 2 is laid out like ordinal 3: the same hidden controls, loader, phase,
               // title and disabled primary button. Only the image comes from L1_2.C, and the
               // description from resource 2131886325.
               ScreenBinding binding = fragment.binding;
               if(binding != null) {
                  ViewVisibility.hide((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton);
               }
               binding = fragment.binding;
               if(binding != null) {
                  ViewVisibility.hide((CheckBox) binding.labelView);
               }
               binding = fragment.binding;
               if(binding != null) {
                  ViewVisibility.hide((TextView) binding.captionView);
               }
               binding = fragment.binding;
               if(binding != null) {
                  ((Loader) binding.secondaryView).showLoader();
               }
               fragment.applyPairingState(PairingPhase.SCANNING);
               binding = fragment.binding;
               if(binding != null) {
                  ((ImageView) binding.primaryView).setImageDrawable(L1_2.C(fragment.requireContext(), fragment.remoteType));
               }
               binding = fragment.binding;
               if(binding != null) {
                  ((TextView) ((ActionPanelBinding) binding.actionPanel).title).setText(fragment.getResources().getText(2131886334));
               }
               binding = fragment.binding;
               if(binding != null) {
                  ((TextView) ((ActionPanelBinding) binding.actionPanel).description).setText(fragment.getResources().getText(2131886325));
               }
               binding = fragment.binding;
               if(binding != null) {
                  ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).primaryButton).setButtonEnabled(false);
               }
            }
         } else {
            // Ordinal 1 only hides the secondary button, checkbox and caption. Loader, phase,
            // texts, image and buttons keep whatever the previous state left.
            ScreenBinding binding = fragment.binding;
            if(binding != null) {
               ViewVisibility.hide((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton);
            }
            binding = fragment.binding;
            if(binding != null) {
               ViewVisibility.hide((CheckBox) binding.labelView);
            }
            binding = fragment.binding;
            if(binding != null) {
               ViewVisibility.hide((TextView) binding.captionView);
            }
         }
      } else {
         // Ordinal 0 hides the loader and applies SCANNING. It shows and recolours the secondary
         // button without setting a click listener, enables the primary button, and sets the
         // title, description and L1_2.C image. Any listener installed by an earlier ordinal 6
         // stays attached.
         ScreenBinding binding = fragment.binding;
         if(binding != null) {
            ((Loader) binding.secondaryView).hideLoader();
         }
         fragment.applyPairingState(PairingPhase.SCANNING);
         binding = fragment.binding;
         if(binding != null) {
            ViewVisibility.show((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton);
         }
         binding = fragment.binding;
         if(binding != null) {
            ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).secondaryButton).updateColors();
         }
         binding = fragment.binding;
         if(binding != null) {
            ((TextView) ((ActionPanelBinding) binding.actionPanel).title).setText(fragment.getResources().getText(2131886321));
         }
         binding = fragment.binding;
         if(binding != null) {
            ((TextView) ((ActionPanelBinding) binding.actionPanel).description).setText(fragment.getResources().getText(2131886313));
         }
         binding = fragment.binding;
         if(binding != null) {
            ((TextActionButtonView) ((ActionPanelBinding) binding.actionPanel).primaryButton).setButtonEnabled(true);
         }
         binding = fragment.binding;
         if(binding != null) {
            ((ImageView) binding.primaryView).setImageDrawable(L1_2.C(fragment.requireContext(), fragment.remoteType));
         }
      }
      // Reached by ordinals 0 to 3 and by 5 and 11. The other handled ordinals return from inside
      // their own blocks with the same Unit value.
      return Unit.INSTANCE;
   }

   /**
    * Handles one emitted value according to stateId. It returns Unit, or
    * CoroutineSingletons.COROUTINE_SUSPENDED when case 3 or the default case suspends, which makes
    * the collecting coroutine wait until the continuation is resumed.
    */
   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Copied into a local once, so every comparison in the switch sees the same id.
      int stateId = this.stateId;
      // uiState starts as UpdateFailed.INSTANCE. Case 5 depends on this: an UpdateError event
      // assigns nothing there and therefore publishes this initial value. Case 4 uses the same
      // variable to recognise the failed state.
      Object uiState = UpdateFailed.INSTANCE;
      // These singletons are read once up front so that cases 1, 4 and 5 can match them with
      // Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals on the
      // first argument.
      UpdateError eventFailed = UpdateError.INSTANCE;
      UpdateDone uiDone = UpdateDone.INSTANCE;
      UpdateCompleted eventCompleted = UpdateCompleted.INSTANCE;
      UpdateDownloadFailed uiDownloadFailed = UpdateDownloadFailed.INSTANCE;
      DownloadError eventDownloadError = DownloadError.INSTANCE;
      // Stays false and serves only as the updateProgress flag when the progress is 0.
      boolean visible = false;
      // Cast separately inside each case to the type that case expects.
      Object target = this.target;
      // Returned by every case unless a suspending call reports COROUTINE_SUSPENDED.
      Object result = Unit.INSTANCE;
      // Each id belongs to one of the flows this collector is created for.
      switch(stateId) {
         // Case 0 passes each SessionInfo to the tracker's latest field through set and does
         // nothing else. The cast fails if a value of another type is emitted.
         case 0: {
            SessionInfo info = (SessionInfo) value;
            ((SessionTracker) target).latest.set(info);
            return result;
         }
         // Case 1 maps an UpdateEvent to a Firmware state for FirmwareViewModel.updateFirmware.
         // Download and install progress carry their progress value over; a RestartCountdown
         // becomes FirmwareRestarting with its seconds dropped. The singleton events are matched
         // by equality, and any other event throws UnmatchedStateException(0) before anything is
         // handed on.
         case 1: {
            UpdateEvent event = (UpdateEvent) value;
            // The holder is read before mapping, but it is only written once mapping succeeds, so
            // a thrown exception leaves it unchanged.
            o0_2 stateFlow = ((FirmwareViewModel) target).updateFirmware;
            Object next;
            if(event instanceof DownloadProgress) {
               next = new FirmwareDownloading(((DownloadProgress) event).progress);
            } else if(Intrinsics.areEqual(event, eventDownloadError)) {
               next = FirmwareDownloadFailed.INSTANCE;
            } else if(event instanceof InstallProgress) {
               next = new FirmwareInstalling(((InstallProgress) event).progress);
            } else if(Intrinsics.areEqual(event, eventCompleted)) {
               next = FirmwareUpdated.INSTANCE;
            } else if(event instanceof RestartCountdown) {
               next = FirmwareRestarting.INSTANCE;
            } else {
               // UpdateError is checked last. Anything that is not the error singleton at this
               // point is outside the known set of events.
               if(!Intrinsics.areEqual(event, eventFailed)) {
                  throw new UnmatchedStateException(0);
               }
               next = FirmwareFailed.INSTANCE;
            }
            // The chosen state goes to the holder through i with null as its first argument; this
            // is the branch's only side effect.
            stateFlow.i(null, next);
            return result;
         }
         // Case 2 shows a LogState in LogFragment's output view. LogInitial produces the literal
         // text "Init value". LogEntries produces text built by b6.l_2.z0 from its entries, "\n",
         // a CallbackDispatcher(16) and 30. Any other state throws UnmatchedStateException(0).
         case 2: {
            LogState logState = (LogState) value;
            String text;
            // LogInitial is matched by equality with its singleton, and LogEntries by type,
            // because it carries a list.
            if(Intrinsics.areEqual(logState, LogInitial.INSTANCE)) {
               text = "Init value";
            } else {
               if(!(logState instanceof LogEntries)) {
                  throw new UnmatchedStateException(0);
               }
               text = b6.l_2.z0(((LogEntries) logState).entries, "\n", null, null, new CallbackDispatcher(16), 30);
            }
            // Unlike the pairing screens, a null binding here is fatal.
            // throwUninitializedPropertyAccessException raises Kotlin's
            // UninitializedPropertyAccessException naming binding, so this collector must only
            // receive values while the fragment's view exists.
            LogBinding binding = ((LogFragment) target).binding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((TextView) binding.output).setText(text);
            return result;
         }
         // Case 3 takes a List, reads one RcuCurrent from it with b6.l_2.v0, and passes that
         // item's power saver value into a ScopedBlock. The block is run through J7.A_2.F with the
         // view model's b field and this continuation, so this case can suspend.
         case 3: {
            List list = (List) value;
            androidx.lifecycle.J_2 viewModel = (androidx.lifecycle.J_2) target;
            // The cast allows null. When v0 yields null, the next line turns it into a null
            // powerSaver instead of throwing.
            RcuCurrent current = (RcuCurrent) b6.l_2.v0(list);
            // getPowerSaver returns a boxed Integer, so null reaches ScopedBlock as a normal
            // argument when there is no current item.
            Integer powerSaver = current != null ? current.getPowerSaver() : null;
            Object outcome = J7.A_2.F(viewModel.b, new ScopedBlock(viewModel, powerSaver, null, 17), continuation);
            // If F suspends, COROUTINE_SUSPENDED is passed straight back so the flow waits. Any
            // other result, whatever its value, is reported as Unit, which makes the two ifs below
            // agree.
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if(outcome != suspended) {
               outcome = result;
            }
            return outcome == suspended ? outcome : result;
         }
         // Case 4 redraws UpdateFragment for an UpdateUiState, using pendingState as the state
         // last applied. A state equal to pendingState skips all view work. A different one runs
         // its branch and then invalidates the root layout. pendingState is assigned afterwards in
         // both situations.
         case 4: {
            UpdateUiState newState = (UpdateUiState) value;
            UpdateFragment updateFragment = (UpdateFragment) target;
            // areEqual on state objects means two states with equal contents are treated as no
            // change, and the emission only re-stores pendingState.
            if(!Intrinsics.areEqual(newState, updateFragment.pendingState)) {
               // Idle hides the loader and resets progress. Texts, buttons and the loading flag
               // keep whatever the previous state left.
               if(Intrinsics.areEqual(newState, UpdateIdle.INSTANCE)) {
                  ScreenBinding binding = updateFragment.binding;
                  if(binding != null) {
                     Loader loader = (Loader) binding.statusView;
                     if(loader != null) {
                        loader.hideLoader();
                     }
                  }
                  // updateProgress(0, false) clears the progress display. Every non-progress state
                  // below ends its loader handling with this same call.
                  updateFragment.updateProgress(0, false);
               } else if(newState instanceof UpdateDownloading) {
                  // The texts, detail view and button collapses run only on entering downloading.
                  // For example, a move from UpdateDownloading(10) to UpdateDownloading(35) skips
                  // this block and only calls updateProgress(35, true).
                  if(!(updateFragment.pendingState instanceof UpdateDownloading)) {
                     ScreenBinding binding = updateFragment.binding;
                     if(binding != null) {
                        Loader loader = (Loader) binding.statusView;
                        if(loader != null) {
                           loader.showLoader();
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextView label = (TextView) binding.labelView;
                        if(label != null) {
                           label.setText(updateFragment.getResources().getText(2131886188));
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextView caption = (TextView) binding.captionView;
                        if(caption != null) {
                           caption.setText(updateFragment.getResources().getText(2131886189));
                        }
                     }
                     // The detail text is written first and then made visible in a separate step,
                     // and each step checks the binding again.
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextView detail = (TextView) binding.detailView;
                        if(detail != null) {
                           detail.setText(updateFragment.getResources().getText(2131886187));
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextView detail = (TextView) binding.detailView;
                        if(detail != null) {
                           ViewVisibility.show(detail);
                        }
                     }
                     // All three buttons are collapsed while downloading, so the screen offers no
                     // action until a final state shows one again.
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextActionButtonView actionButton = (TextActionButtonView) binding.actionView;
                        if(actionButton != null) {
                           ViewVisibility.collapse(actionButton);
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextActionButtonView primaryButton = (TextActionButtonView) binding.primaryView;
                        if(primaryButton != null) {
                           ViewVisibility.collapse(primaryButton);
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                        if(secondaryButton != null) {
                           ViewVisibility.collapse(secondaryButton);
                        }
                     }
                     // setLoading(true) comes last in the entry setup, after the controls are
                     // hidden. Download failure, done, failed and countdown switch it back to
                     // false.
                     updateFragment.setLoading(true);
                  }
                  // The flag is true only for a non-zero progress. For example, 0 gives
                  // updateProgress(0, false) and 35 gives updateProgress(35, true).
                  int progress = ((UpdateDownloading) newState).progress;
                  updateFragment.updateProgress(progress, progress != 0 ? true : visible);
               } else if(newState instanceof UpdateInstalling) {
                  // When installing follows downloading or installing, the loader and loading flag
                  // are left as they were. Only when entering from another state are they started
                  // here.
                  UpdateUiState previous = updateFragment.pendingState;
                  if(!(previous instanceof UpdateDownloading) && !(previous instanceof UpdateInstalling)) {
                     ScreenBinding binding = updateFragment.binding;
                     if(binding != null) {
                        Loader loader = (Loader) binding.statusView;
                        if(loader != null) {
                           loader.showLoader();
                        }
                     }
                     updateFragment.setLoading(true);
                  }
                  // The installing texts are written once when entering installing, including
                  // straight after downloading, because downloading used different resources for
                  // label, caption and detail.
                  if(!(updateFragment.pendingState instanceof UpdateInstalling)) {
                     ScreenBinding binding = updateFragment.binding;
                     if(binding != null) {
                        TextView label = (TextView) binding.labelView;
                        if(label != null) {
                           label.setText(updateFragment.getResources().getText(2131886193));
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextView caption = (TextView) binding.captionView;
                        if(caption != null) {
                           caption.setText(updateFragment.getResources().getText(2131886194));
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextView detail = (TextView) binding.detailView;
                        if(detail != null) {
                           detail.setText(updateFragment.getResources().getText(2131886192));
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextView detail = (TextView) binding.detailView;
                        if(detail != null) {
                           ViewVisibility.show(detail);
                        }
                     }
                     // The button collapses repeat what downloading did. This matters when
                     // installing is entered from idle or a final state, where buttons may be
                     // visible.
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextActionButtonView actionButton = (TextActionButtonView) binding.actionView;
                        if(actionButton != null) {
                           ViewVisibility.collapse(actionButton);
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextActionButtonView primaryButton = (TextActionButtonView) binding.primaryView;
                        if(primaryButton != null) {
                           ViewVisibility.collapse(primaryButton);
                        }
                     }
                     binding = updateFragment.binding;
                     if(binding != null) {
                        TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                        if(secondaryButton != null) {
                           ViewVisibility.collapse(secondaryButton);
                        }
                     }
                  }
                  // Same rule as downloading: for example, progress 0 gives updateProgress(0,
                  // false) and 70 gives updateProgress(70, true).
                  int progress = ((UpdateInstalling) newState).progress;
                  updateFragment.updateProgress(progress, progress != 0 ? true : visible);
               } else if(Intrinsics.areEqual(newState, uiDone)) {
                  ScreenBinding binding = updateFragment.binding;
                  if(binding != null) {
                     Loader loader = (Loader) binding.statusView;
                     if(loader != null) {
                        loader.hideLoader();
                     }
                  }
                  updateFragment.updateProgress(0, false);
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView caption = (TextView) binding.captionView;
                     if(caption != null) {
                        caption.setText(updateFragment.getResources().getText(2131886196));
                     }
                  }
                  // The detail view is collapsed, so any downloading or installing detail text
                  // from before stays set but is not displayed.
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView detail = (TextView) binding.detailView;
                     if(detail != null) {
                        ViewVisibility.collapse(detail);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView actionButton = (TextActionButtonView) binding.actionView;
                     if(actionButton != null) {
                        ViewVisibility.collapse(actionButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView primaryButton = (TextActionButtonView) binding.primaryView;
                     if(primaryButton != null) {
                        ViewVisibility.collapse(primaryButton);
                     }
                  }
                  // The secondary button is shown and then recoloured. Done, failed and countdown
                  // leave it as the only visible button.
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                     if(secondaryButton != null) {
                        ViewVisibility.show(secondaryButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                     if(secondaryButton != null) {
                        secondaryButton.updateColors();
                     }
                  }
                  updateFragment.setLoading(false);
               } else if(Intrinsics.areEqual(newState, uiDownloadFailed)) {
                  ScreenBinding binding = updateFragment.binding;
                  if(binding != null) {
                     Loader loader = (Loader) binding.statusView;
                     if(loader != null) {
                        loader.hideLoader();
                     }
                  }
                  updateFragment.updateProgress(0, false);
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView caption = (TextView) binding.captionView;
                     if(caption != null) {
                        caption.setText(updateFragment.getResources().getText(2131886191));
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView detail = (TextView) binding.detailView;
                     if(detail != null) {
                        detail.setText(updateFragment.getResources().getText(2131886190));
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView detail = (TextView) binding.detailView;
                     if(detail != null) {
                        ViewVisibility.show(detail);
                     }
                  }
                  // The loading flag is cleared before the buttons become visible.
                  updateFragment.setLoading(false);
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView actionButton = (TextActionButtonView) binding.actionView;
                     if(actionButton != null) {
                        ViewVisibility.show(actionButton);
                     }
                  }
                  // requestFocus comes after the button is shown, because Android does not give
                  // focus to a view that is not visible.
                  binding = updateFragment.binding;
                  if(binding != null) {
                     View actionButton = (TextActionButtonView) binding.actionView;
                     if(actionButton != null) {
                        actionButton.requestFocus();
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView primaryButton = (TextActionButtonView) binding.primaryView;
                     if(primaryButton != null) {
                        ViewVisibility.show(primaryButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                     if(secondaryButton != null) {
                        ViewVisibility.collapse(secondaryButton);
                     }
                  }
               } else if(Intrinsics.areEqual(newState, uiState)) {
                  // Matched through uiState, which still holds the UpdateFailed singleton in this
                  // case. The layout is the same as Done except for the caption resource.
                  ScreenBinding binding = updateFragment.binding;
                  if(binding != null) {
                     Loader loader = (Loader) binding.statusView;
                     if(loader != null) {
                        loader.hideLoader();
                     }
                  }
                  updateFragment.updateProgress(0, false);
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView caption = (TextView) binding.captionView;
                     if(caption != null) {
                        caption.setText(updateFragment.getResources().getText(2131886197));
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView detail = (TextView) binding.detailView;
                     if(detail != null) {
                        ViewVisibility.collapse(detail);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView actionButton = (TextActionButtonView) binding.actionView;
                     if(actionButton != null) {
                        ViewVisibility.collapse(actionButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView primaryButton = (TextActionButtonView) binding.primaryView;
                     if(primaryButton != null) {
                        ViewVisibility.collapse(primaryButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                     if(secondaryButton != null) {
                        ViewVisibility.show(secondaryButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                     if(secondaryButton != null) {
                        secondaryButton.updateColors();
                     }
                  }
                  updateFragment.setLoading(false);
               } else {
                  // Only UpdateCountdown is left. Any other UpdateUiState throws
                  // UnmatchedStateException(0) before pendingState is assigned, so the next
                  // emission is compared with the older state.
                  if(!(newState instanceof UpdateCountdown)) {
                     throw new UnmatchedStateException(0);
                  }
                  ScreenBinding binding = updateFragment.binding;
                  if(binding != null) {
                     Loader loader = (Loader) binding.statusView;
                     if(loader != null) {
                        loader.hideLoader();
                     }
                  }
                  updateFragment.updateProgress(0, false);
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView caption = (TextView) binding.captionView;
                     if(caption != null) {
                        // getQuantityString chooses the plural form for seconds and formats it
                        // with the same number. For example, seconds 1 and seconds 5 can select
                        // different forms, each with its own count inserted.
                        Resources resources = updateFragment.getResources();
                        Object[] formatArgs = new Object[1];
                        int seconds = ((UpdateCountdown) newState).seconds;
                        formatArgs[0] = seconds;
                        caption.setText(resources.getQuantityString(2131755008, seconds, formatArgs));
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextView detail = (TextView) binding.detailView;
                     if(detail != null) {
                        ViewVisibility.collapse(detail);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView actionButton = (TextActionButtonView) binding.actionView;
                     if(actionButton != null) {
                        ViewVisibility.collapse(actionButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView primaryButton = (TextActionButtonView) binding.primaryView;
                     if(primaryButton != null) {
                        ViewVisibility.collapse(primaryButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                     if(secondaryButton != null) {
                        ViewVisibility.show(secondaryButton);
                     }
                  }
                  binding = updateFragment.binding;
                  if(binding != null) {
                     TextActionButtonView secondaryButton = (TextActionButtonView) binding.secondaryView;
                     if(secondaryButton != null) {
                        secondaryButton.updateColors();
                     }
                  }
                  updateFragment.setLoading(false);
               }
               // Runs only for states that differ from pendingState, after the branch has changed
               // the views, so the layout is redrawn once per change.
               ScreenBinding binding = updateFragment.binding;
               if(binding != null) {
                  View root = (ConstraintLayout) binding.root;
                  if(root != null) {
                     root.invalidate();
                  }
               }
            }
            // Assigned even when the state was equal, which leaves pendingState unchanged in
            // value, and after any branch that did not throw.
            updateFragment.pendingState = newState;
            return result;
         }
         // Case 5 uses the same event mapping as case 1, but into UpdateUiState values for
         // UpdateViewModel.uiState, and the restart seconds are kept in UpdateCountdown. An
         // UpdateError event assigns nothing, so the UpdateFailed value from the top of emit is
         // published.
         case 5: {
            UpdateEvent event = (UpdateEvent) value;
            o0_2 stateFlow = ((UpdateViewModel) target).uiState;
            // A new UpdateDownloading is built for every progress event. Case 4's equality check
            // on the receiving side decides whether the screen actually changes.
            if(event instanceof DownloadProgress) {
               uiState = new UpdateDownloading(((DownloadProgress) event).progress);
            } else if(Intrinsics.areEqual(event, eventDownloadError)) {
               uiState = uiDownloadFailed;
            } else if(event instanceof InstallProgress) {
               uiState = new UpdateInstalling(((InstallProgress) event).progress);
            } else if(Intrinsics.areEqual(event, eventCompleted)) {
               uiState = uiDone;
            } else if(event instanceof RestartCountdown) {
               uiState = new UpdateCountdown(((RestartCountdown) event).seconds);
            } else if(!Intrinsics.areEqual(event, eventFailed)) {
               // An event that is neither the error singleton nor one of the earlier kinds throws
               // here, and the holder keeps its previous state.
               throw new UnmatchedStateException(0);
            }
            // As in case 1, i receives null and the chosen state, and nothing else is done.
            stateFlow.i(null, uiState);
            return result;
         }
         // Case 6 drives RemoteFragment's SearchBinding views from a PairingState. The handled
         // ordinals are 0, 2, 3, 5, 6, 7 and 12; ordinals 1, 4, 8 to 11 and any above 12 change
         // nothing. The nesting tests 12 before 2, so the branches do not appear in ordinal order.
         case 6: {
            PairingState state = (PairingState) value;
            RemoteFragment searchFragment = (RemoteFragment) target;
            // Uses the same PairingState ordering as handleState and case 8, so all three screens
            // shift together if the enum order changes.
            int ordinal = state.ordinal();
            if(ordinal != 0) {
               if(ordinal != 12) {
                  if(ordinal != 2) {
                     if(ordinal != 3) {
                        if(ordinal != 5) {
                           if(ordinal != 6) {
                              // Ordinal 7 reports step 2131820546, hides the loader and applies
                              // FAILURE. It makes the retry and cancel buttons focusable again and
                              // recolours only the retry button; the header texts are left
                              // unchanged.
                              if(ordinal == 7) {
                                 FragmentActivity host = searchFragment.getActivity();
                                 RcuPairingActivity activity;
                                 if(host instanceof RcuPairingActivity) {
                                    activity = (RcuPairingActivity) host;
                                 } else {
                                    activity = null;
                                 }
                                 if(activity != null) {
                                    activity.onPairingStep(2131820546);
                                 }
                                 SearchBinding binding = searchFragment.binding;
                                 if(binding != null) {
                                    ((Loader) binding.loader).hideLoader();
                                 }
                                 searchFragment.applyPairingState(PairingPhase.FAILURE);
                                 binding = searchFragment.binding;
                                 if(binding != null) {
                                    ((RetryPanelBinding) binding.retryPanel).retryButton.setFocusable(true);
                                 }
                                 // Recolouring follows setFocusable, so the colours are computed
                                 // after the focus state has changed.
                                 binding = searchFragment.binding;
                                 if(binding != null) {
                                    ((RetryPanelBinding) binding.retryPanel).retryButton.updateColors();
                                 }
                                 binding = searchFragment.binding;
                                 if(binding != null) {
                                    ((RetryPanelBinding) binding.retryPanel).cancelButton.setFocusable(true);
                                 }
                              }
                           } else {
                              // Ordinal 6 reports step 2131820547, hides the loader, sets the
                              // header and image, and restarts scanningStartJob with
                              // ActionCoroutine code 0. It does not call applyPairingState, so the
                              // phase stays as before.
                              FragmentActivity host = searchFragment.getActivity();
                              RcuPairingActivity activity;
                              if(host instanceof RcuPairingActivity) {
                                 activity = (RcuPairingActivity) host;
                              } else {
                                 activity = null;
                              }
                              if(activity != null) {
                                 activity.onPairingStep(2131820547);
                              }
                              // Each SearchBinding step re-reads searchFragment.binding and skips
                              // itself when it is null, the same pattern as in the PairingFragment
                              // handling.
                              SearchBinding binding = searchFragment.binding;
                              if(binding != null) {
                                 ((Loader) binding.loader).hideLoader();
                              }
                              binding = searchFragment.binding;
                              if(binding != null) {
                                 ((TextView) ((HeaderBinding) binding.header).description).setText(searchFragment.getResources().getText(2131886320));
                              }
                              binding = searchFragment.binding;
                              if(binding != null) {
                                 ((TextView) ((HeaderBinding) binding.header).title).setText(searchFragment.getResources().getText(2131886321));
                              }
                              binding = searchFragment.binding;
                              if(binding != null) {
                                 ((ImageView) binding.image).setImageDrawable(L1_2.C(searchFragment.requireContext(), searchFragment.remoteType));
                              }
                              // The previous job is cancelled before the new one replaces it in
                              // the field, so two ActionCoroutine runs are not left going side by
                              // side from this path. The field must already hold a job, or this
                              // line throws NullPointerException.
                              searchFragment.scanningStartJob.cancel(null);
                              // The new job is launched through J7.A_2.x on the fragment's
                              // lifecycle scope and stored for cancellation by the next ordinal 0
                              // or 6 emission.
                              searchFragment.scanningStartJob = J7.A_2.x(LifecycleOwnerKt.getLifecycleScope(searchFragment), null, null,
                                    new ActionCoroutine(searchFragment, null, 0), 3);
                           }
                        } else {
                           // Ordinal 5 only applies SCANNING. The loader, header, image and
                           // buttons keep their earlier state.
                           searchFragment.applyPairingState(PairingPhase.SCANNING);
                        }
                     } else {
                        // Ordinals 3 and 2 both start the loader, apply SCANNING and set the same
                        // title. They differ in the description resource and in the image source,
                        // L1_2.z for 3 and L1_2.C for 2.
                        SearchBinding binding = searchFragment.binding;
                        if(binding != null) {
                           ((Loader) binding.loader).showLoader();
                        }
                        searchFragment.applyPairingState(PairingPhase.SCANNING);
                        binding = searchFragment.binding;
                        if(binding != null) {
                           ((TextView) ((HeaderBinding) binding.header).title).setText(searchFragment.getResources().getText(2131886322));
                        }
                        binding = searchFragment.binding;
                        if(binding != null) {
                           ((TextView) ((HeaderBinding) binding.header).description).setText(searchFragment.getResources().getText(2131886319));
                        }
                        binding = searchFragment.binding;
                        if(binding != null) {
                           ((ImageView) binding.image).setImageDrawable(L1_2.z(searchFragment.requireContext(), searchFragment.remoteType));
                        }
                     }
                  } else {
                     // Ordinal 2 applies SCANNING after the loader is started and before the
                     // header texts change, the same order as ordinal 3.
                     SearchBinding binding = searchFragment.binding;
                     if(binding != null) {
                        ((Loader) binding.loader).showLoader();
                     }
                     searchFragment.applyPairingState(PairingPhase.SCANNING);
                     binding = searchFragment.binding;
                     if(binding != null) {
                        ((TextView) ((HeaderBinding) binding.header).title).setText(searchFragment.getResources().getText(2131886322));
                     }
                     binding = searchFragment.binding;
                     if(binding != null) {
                        ((TextView) ((HeaderBinding) binding.header).description).setText(searchFragment.getResources().getText(2131886314));
                     }
                     binding = searchFragment.binding;
                     if(binding != null) {
                        ((ImageView) binding.image).setImageDrawable(L1_2.C(searchFragment.requireContext(), searchFragment.remoteType));
                     }
                  }
               } else {
                  // Ordinal 12 hides the loader, applies RESET and shows the L1_2.B image. Unlike
                  // the PairingFragment reset, it makes the reset panel buttons focusable rather
                  // than calling setButtonEnabled, and recolours only the confirm button.
                  SearchBinding binding = searchFragment.binding;
                  if(binding != null) {
                     ((Loader) binding.loader).hideLoader();
                  }
                  searchFragment.applyPairingState(PairingPhase.RESET);
                  binding = searchFragment.binding;
                  if(binding != null) {
                     ((ImageView) binding.image).setImageDrawable(L1_2.B(searchFragment.requireContext(), searchFragment.remoteType));
                  }
                  // setFocusable comes before updateColors, so the confirm button's colours
                  // reflect its focus state.
                  binding = searchFragment.binding;
                  if(binding != null) {
                     ((TextActionButtonView) ((ResetPanelBinding) binding.resetPanel).confirmButton).setFocusable(true);
                  }
                  binding = searchFragment.binding;
                  if(binding != null) {
                     ((TextActionButtonView) ((ResetPanelBinding) binding.resetPanel).confirmButton).updateColors();
                  }
                  binding = searchFragment.binding;
                  if(binding != null) {
                     ((TextActionButtonView) ((ResetPanelBinding) binding.resetPanel).cancelButton).setFocusable(true);
                  }
               }
            } else {
               // Ordinal 0 restores the header texts and the L1_2.C image without applying any
               // phase. It then restarts scanningStartJob with ActionCoroutine code 1 instead of
               // the code 0 used by ordinal 6.
               SearchBinding binding = searchFragment.binding;
               if(binding != null) {
                  ((Loader) binding.loader).hideLoader();
               }
               binding = searchFragment.binding;
               if(binding != null) {
                  ((TextView) ((HeaderBinding) binding.header).title).setText(searchFragment.getResources().getText(2131886321));
               }
               binding = searchFragment.binding;
               if(binding != null) {
                  ((TextView) ((HeaderBinding) binding.header).description).setText(searchFragment.getResources().getText(2131886313));
               }
               binding = searchFragment.binding;
               if(binding != null) {
                  ((ImageView) binding.image).setImageDrawable(L1_2.C(searchFragment.requireContext(), searchFragment.remoteType));
               }
               // The same cancel-then-replace order as ordinal 6. The field must already hold a
               // job, and the old one is stopped before the new one is launched.
               searchFragment.scanningStartJob.cancel(null);
               searchFragment.scanningStartJob = J7.A_2.x(LifecycleOwnerKt.getLifecycleScope(searchFragment), null, null, new ActionCoroutine(searchFragment, null, 1), 3);
            }
            return result;
         }
         // PairingFragment handling lives in handleState. It never suspends, so its Unit is
         // returned directly.
         case 7:
            return handleState(continuation, value);
         // Case 8 drives StepFragment for PairingState ordinals 5, 8, 9 and 10. Any other ordinal
         // only makes the back button visible.
         case 8: {
            PairingState state = (PairingState) value;
            StepFragment stepFragment = (StepFragment) target;
            int ordinal = state.ordinal();
            // Ordinal 5 is tested before the switch, so the switch handles only 8, 9, 10 and the
            // default.
            if(ordinal != 5) {
               switch(ordinal) {
                  // Ordinal 8 is the waiting layout: back button hidden, loader on, action button
                  // disabled. It uses the same title, description and button text as ordinal 5 but
                  // sets no click listener, so a listener from an earlier state stays attached to
                  // the disabled button.
                  case 8: {
                     StepBinding binding = stepFragment.binding;
                     if(binding != null) {
                        ViewVisibility.hide((TextActionButtonView) binding.backButton);
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((Loader) binding.loader).showLoader();
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextView) binding.title).setText(stepFragment.getResources().getString(2131886369));
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextView) binding.description).setText(stepFragment.getResources().getString(2131886368));
                     }
                     // The action button is disabled before its text changes, so it is not active
                     // while showing the new label.
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.actionButton).setButtonEnabled(false);
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.backButton).updateColors();
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.actionButton).setText(stepFragment.getResources().getString(2131886110));
                     }
                     break;
                  }
                  // Ordinal 9 reports step 2131820548, shows the back button and hides the loader.
                  // It sets its own title and description, enables the action button with its own
                  // text, and attaches StepClickListener code 2.
                  case 9: {
                     FragmentActivity host = stepFragment.getActivity();
                     RcuPairingActivity activity;
                     if(host instanceof RcuPairingActivity) {
                        activity = (RcuPairingActivity) host;
                     } else {
                        activity = null;
                     }
                     if(activity != null) {
                        activity.onPairingStep(2131820548);
                     }
                     // From here on, each step re-reads stepFragment.binding and is skipped on its
                     // own when that is null, while the onPairingStep report above has already
                     // run.
                     StepBinding binding = stepFragment.binding;
                     if(binding != null) {
                        ViewVisibility.show((TextActionButtonView) binding.backButton);
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((Loader) binding.loader).hideLoader();
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextView) binding.title).setText(stepFragment.getResources().getString(2131886371));
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextView) binding.description).setText(stepFragment.getResources().getString(2131886345));
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.actionButton).setButtonEnabled(true);
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.actionButton).setText(stepFragment.getResources().getString(2131886108));
                     }
                     // setOnClickListener replaces the previous listener, so the action button's
                     // behaviour follows the most recent of ordinals 5, 9 and 10.
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.actionButton).setOnClickListener(new StepClickListener(stepFragment, 2));
                     }
                     break;
                  }
                  // Ordinal 10 matches ordinal 9's layout with its own texts and StepClickListener
                  // code 3, but it reports no step to the activity.
                  case 10: {
                     StepBinding binding = stepFragment.binding;
                     if(binding != null) {
                        ViewVisibility.show((TextActionButtonView) binding.backButton);
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((Loader) binding.loader).hideLoader();
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextView) binding.title).setText(stepFragment.getResources().getString(2131886367));
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextView) binding.description).setText(stepFragment.getResources().getString(2131886366));
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.actionButton).setButtonEnabled(true);
                     }
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.actionButton).setText(stepFragment.getResources().getString(2131886109));
                     }
                     // Code 3 here, against 1 for ordinal 5 and 2 for ordinal 9, is the only
                     // difference in listener wiring between these states.
                     binding = stepFragment.binding;
                     if(binding != null) {
                        ((TextActionButtonView) binding.actionButton).setOnClickListener(new StepClickListener(stepFragment, 3));
                     }
                     break;
                  }
                  // Covers ordinals 0 to 4, 6, 7 and any from 11 up. Loader, texts and the action
                  // button keep whatever an earlier state set.
                  default: {
                     StepBinding binding = stepFragment.binding;
                     if(binding != null) {
                        ViewVisibility.show((TextActionButtonView) binding.backButton);
                     }
                     break;
                  }
               }
            } else {
               // Ordinal 5 shows the back button, hides the loader and enables the action button
               // with StepClickListener code 1. It recolours the action button, whereas ordinal 8
               // recolours the back button.
               StepBinding binding = stepFragment.binding;
               if(binding != null) {
                  ViewVisibility.show((TextActionButtonView) binding.backButton);
               }
               binding = stepFragment.binding;
               if(binding != null) {
                  ((TextActionButtonView) binding.actionButton).updateColors();
               }
               binding = stepFragment.binding;
               if(binding != null) {
                  ((Loader) binding.loader).hideLoader();
               }
               binding = stepFragment.binding;
               if(binding != null) {
                  ((TextActionButtonView) binding.actionButton).setButtonEnabled(true);
               }
               binding = stepFragment.binding;
               if(binding != null) {
                  ((TextView) binding.title).setText(stepFragment.getResources().getString(2131886369));
               }
               binding = stepFragment.binding;
               if(binding != null) {
                  ((TextView) binding.description).setText(stepFragment.getResources().getString(2131886368));
               }
               binding = stepFragment.binding;
               if(binding != null) {
                  ((TextActionButtonView) binding.actionButton).setText(stepFragment.getResources().getString(2131886110));
               }
               // Installing the listener last means the button already shows its new text and
               // enabled state when it becomes wired.
               binding = stepFragment.binding;
               if(binding != null) {
                  ((TextActionButtonView) binding.actionButton).setOnClickListener(new StepClickListener(stepFragment, 1));
               }
            }
            return result;
         }
         // Case 9 accepts any Number and unboxes it to float; for example, an Integer 1 becomes
         // 1.0f. A value that is not a Number throws ClassCastException.
         case 9: {
            // Stored through setValue on the holder's state, replacing the previous float.
            float floatValue = ((Number) value).floatValue();
            ((FloatStateHolder) target).state.setValue(floatValue);
            return result;
         }
         // Every stateId outside 0 to 9 lands here, so the target must be a LoadController for
         // those ids.
         default: {
            LoadController controller = (LoadController) target;
            // Once the controller's current state is LoadFinished, further emissions are ignored
            // and return Unit without loading again.
            if(!(controller.state.current() instanceof LoadFinished)) {
               // load runs with true and this continuation, so the flow's emission waits for it
               // whenever it suspends.
               Object outcome = LoadController.load(controller, true, continuation);
               // Only a suspended load changes the return value; a load that completes immediately
               // still returns Unit.
               if(outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                  result = outcome;
               }
            }
            return result;
         }
      }
   }
}
