// Stands in for androidx.appcompat.app.AppCompatActivity under its short name.
package compat;

import androidx.appcompat.app.AppCompatActivity;

public class ScreenActivity extends AppCompatActivity {
}
