/*
 * Wraps one receiver object and an integer variant so that a single class can act as an RxJava
 * Function, an RxJava Predicate, a Toolbar menu listener or a TabLayoutMediator tab strategy.
 * Every callback forwards to a static method elsewhere, passing the receiver first and the
 * callback's own arguments after it. Only apply looks at the variant. The menu, tab and predicate
 * callbacks each cast the receiver to one fixed type whatever the variant is. Both fields are set
 * once in the constructor and never change, so an instance always routes its calls the same way.
 */
package uk.co.valroro.feature.lms.data;

import app.callbacks2.TaggedInvoker;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import uk.co.valroro.feature.configuration.data.DispatchFunction;
import uk.co.valroro.feature.folder.ui.main.DispatchingFunction;
import uk.co.valroro.feature.livestream.data.ComposedFunction;
import uk.co.valroro.feature.livestream.ui.viewmodel.ErrorDispatcher;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsCallback;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.course.LessonsSource;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel$createPager$1$1;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsCallback;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.members.MembersSource;
import uk.co.valroro.feature.media.VideoPlayerCallback;
import uk.co.valroro.feature.media.VideoPlayerViewHolder;
import uk.co.valroro.feature.member.data.ColorDistance;
import uk.co.valroro.feature.member.data.DtoFunction;
import uk.co.valroro.feature.member.data.FiltersDataSource;
import uk.co.valroro.feature.member.data.FriendsAndFollowingsRepository;

/**
 * One instance is built per use site. The creator must pick a variant that matches the interface
 * the instance is registered as, and a receiver of the type that branch casts to.
 */
public final class CallbackDispatcher implements Function, Toolbar.OnMenuItemClickListener, Predicate,
	TabLayoutMediator.TabConfigurationStrategy {
	/**
	 * Selects the branch taken in apply. It has no effect on onConfigureTab, onMenuItemClick or
	 * test.
	 */
	public final int variant;
	/**
	 * Passed as the first argument to every forwarded call and cast to the type the chosen branch
	 * expects. A receiver of another type does not fail at construction; the cast throws
	 * ClassCastException only when the callback fires.
	 */
	public final Object receiver;

	/**
	 * Takes the receiver first and the variant second, the reverse of the field order, so callers
	 * must not swap them.
	 */
	public CallbackDispatcher(Object obj, int i) {
		this.variant = i;
		this.receiver = obj;
	}

	// Selects the callback body by variant and passes the captured receiver along.
	@Override
	public Object apply(Object obj) {
		// Each case casts the receiver and returns the static method's result unchanged. For
		// example, variant 8 casts the receiver to GetLessonsFunction and returns
		// GetLessons.applyLessonsFunction(receiver, obj).
		switch (this.variant) {
			case 0:
				return GetCourse.applyComposed((ComposedFunction) this.receiver, obj);
			case 1:
				return GetCourse.applyBinder((ReceiverBinder) this.receiver, obj);
			case 2:
				return GetCourse.flatMapBinder((ReceiverBinder) this.receiver, obj);
			case 3:
				return GetCourse.applyDispatching((DispatchingFunction) this.receiver, obj);
			case 4:
				return GetCourseMembers.applyDispatch((DispatchFunction) this.receiver, obj);
			case 5:
				return GetCourses.applyDispatch((DispatchFunction) this.receiver, obj);
			case 6:
				return GetLesson.applyComposed((ComposedFunction) this.receiver, obj);
			case 7:
				return GetLessons.applyComposed((ComposedFunction) this.receiver, obj);
			case 8:
				return GetLessons.applyLessonsFunction((GetLessonsFunction) this.receiver, obj);
			case 9:
				return GetLessons.flatMapLessonsFunction((GetLessonsFunction) this.receiver, obj);
			case 10:
				return ToggleCourseEnrollment.applyComposed((ComposedFunction) this.receiver, obj);
			case 11:
				return ToggleLessonCompletion.applyDispatching((DispatchingFunction) this.receiver, obj);
			case 13:
				return CourseDetailsViewModel.applyDetailsCallback((CourseDetailsCallback) this.receiver, obj);
			case 15:
				return CourseDetailsViewModel.flatMapDetailsCallback((CourseDetailsCallback) this.receiver, obj);
			case 16:
				return LessonsSource.applyComposed((ComposedFunction) this.receiver, obj);
			case 18:
				return CourseListViewModel$createPager$1$1.applyInvoker((TaggedInvoker) this.receiver, obj);
			case 19:
				return LessonDetailsViewModel.mapStateWithDispatch((DispatchFunction) this.receiver, obj);
			case 20:
				return LessonDetailsViewModel.applyCallback((LessonDetailsCallback) this.receiver, obj);
			case 21:
				return LessonDetailsViewModel.mapCallback((LessonDetailsCallback) this.receiver, obj);
			case 22:
				return LessonDetailsViewModel.flatMapCallback((LessonDetailsCallback) this.receiver, obj);
			case 23:
				return LessonDetailsViewModel.flatMapStateWithDispatch((DispatchFunction) this.receiver, obj);
			case 24:
				return MembersSource.applyComposed((ComposedFunction) this.receiver, obj);
			case 25:
				return VideoPlayerViewHolder.applyCallback((VideoPlayerCallback) this.receiver, obj);
			case 26:
				return FiltersDataSource.applyDispatch((DispatchFunction) this.receiver, obj);
			case 27:
				return FriendsAndFollowingsRepository.applyAction((ColorDistance) this.receiver, obj);
			case 28:
				return FriendsAndFollowingsRepository.applyDto((DtoFunction) this.receiver, obj);
			// Any variant without its own case, such as 29 or a negative number, ends up here and
			// needs a ColorDistance receiver.
			default:
				return FriendsAndFollowingsRepository.flatMapAction((ColorDistance) this.receiver, obj);
		}
	}

	/**
	 * Forwards the tab and its position i, with the receiver cast to CourseListFragment.Presenter,
	 * whatever the variant.
	 */
	@Override
	public void onConfigureTab(TabLayout.Tab tab, int i) {
		CourseListFragment.Presenter.configureTab((CourseListFragment.Presenter) this.receiver, tab, i);
	}

	/**
	 * Returns the presenter's boolean as the click result. Per the Toolbar listener contract, true
	 * means the click was handled.
	 */
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		return CourseDetailsPageFragment.Presenter.handleMenuItemClick((CourseDetailsPageFragment.Presenter) this.receiver, menuItem);
	}

	/**
	 * The predicate result comes straight from CourseDetailsViewModel.testError, with the receiver
	 * cast to ErrorDispatcher.
	 */
	@Override
	public boolean test(Object obj) {
		return CourseDetailsViewModel.testError((ErrorDispatcher) this.receiver, obj);
	}

}
