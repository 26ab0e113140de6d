/*
 * Groups ChildGel rows by meal for one nutrient: breakfast, lunch, extra meal and dinner.
 * GelUtils.setMyAs fills the four lists from sections 0 to 3. Each setter keeps the list reference
 * it is given, and any meal left unset stays null.
 */
package obrelia.com.views.examGeneral;

import java.io.Serializable;
import java.util.List;

public class ItemGelBean implements Serializable {
    private List<ChildGel> breakfast;

    private List<ChildGel> lunch;

    private List<ChildGel> extra_meal;

    private List<ChildGel> dinner;

    public List<ChildGel> getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(List<ChildGel> breakfast) {
        this.breakfast = breakfast;
    }

    public List<ChildGel> getLunch() {
        return lunch;
    }

    public void setLunch(List<ChildGel> lunch) {
        this.lunch = lunch;
    }

    public List<ChildGel> getExtra_meal() {
        return extra_meal;
    }

    public void setExtra_meal(List<ChildGel> extra_meal) {
        this.extra_meal = extra_meal;
    }

    public List<ChildGel> getDinner() {
        return dinner;
    }

    public void setDinner(List<ChildGel> dinner) {
        this.dinner = dinner;
    }
}
