/*
 * Marker event with no data; only its class matters.
 */
package com.syrora.customer.event;

public class ScheduleSuccessEvent {
}
