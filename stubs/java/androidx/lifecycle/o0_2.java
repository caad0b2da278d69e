// Stands in for androidx.lifecycle.ViewModelProvider.Factory.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface o0_2 extends ViewModelProvider.Factory {

    l0 c(Class<?> modelClass);

    l0 u(Class<?> modelClass, i1.e_2 extras);

    @Override
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(c(modelClass));
    }

    @Override
    default <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        i1.e_2 wrapped = extras instanceof i1.e_2 ? (i1.e_2) extras : new i1.e_2(extras);
        return modelClass.cast(u(modelClass, wrapped));
    }
}
