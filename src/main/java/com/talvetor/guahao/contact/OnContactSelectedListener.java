package com.talvetor.guahao.contact;

/**
 * 联系人listener
 */
public interface OnContactSelectedListener {
    /**
     * mobile is the selected contact's own mobile number, passed separately by ContactPicker.
     */
    public void onContactSeleted(ContactEntity contact, boolean singleSelect, String mobile);
}
