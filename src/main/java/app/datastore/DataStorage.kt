package app.datastore

/** Where the app keeps its settings; [PreferencesStorage] is the DataStore one. */
interface DataStorage
