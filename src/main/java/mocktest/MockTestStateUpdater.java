/*
 * Copies the view model's selection count and per-category counts into their LiveData; because it
 * calls setValue, it must run on the main thread.
 */
package mocktest;

import com.garnero.plant_pathology_objective_mcqs.mock_tests.CreateMockTestViewModel;

public class MockTestStateUpdater implements Runnable {

    public final CreateMockTestViewModel viewModel;

    public MockTestStateUpdater(CreateMockTestViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.selectionCountLiveData.setValue(viewModel.selections.size());
        viewModel.countsLiveData.setValue(viewModel.countsByCategory);
    }
}
