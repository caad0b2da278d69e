package phone

/** A phone number typed for a lead; validation wants digits only. */
class PhoneNumberInput(val phoneNumber: String)
