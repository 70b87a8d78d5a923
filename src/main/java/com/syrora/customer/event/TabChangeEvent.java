package com.syrora.customer.event;

import com.syrora.customer.models.CarModel;

/**
 * The car type whose tab the user selected.
 */
public class TabChangeEvent {

    private CarModel carModel;

    public TabChangeEvent(CarModel carModel) {
        this.carModel = carModel;
    }

    public CarModel getCarModel() {
        return carModel;
    }

    public void setCarModel(CarModel carModel) {
        this.carModel = carModel;
    }
}
