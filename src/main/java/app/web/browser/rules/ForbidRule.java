package app.web.browser.rules;

// A rule that keeps matching urls out of the web view
public class ForbidRule {
}
