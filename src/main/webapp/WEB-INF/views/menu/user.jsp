<%-- menu links of the user part --%>
