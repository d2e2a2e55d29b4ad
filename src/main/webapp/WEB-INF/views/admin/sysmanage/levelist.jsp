<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>权限管理</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>权限管理</h3>
<form method="get" action="${ctx}/admin/rabclist">用户类型 <input name="type" value="${type}" size="3"> <button>查看</button></form>
<h4 id="typename"></h4>
<div id="menus"></div>
<button onclick="save()">保存</button>
<script>
var type = '${type}';
$.getJSON(ctx + '/admin/queryrabc', function (list) {
	$.each(list, function (i, m) {
		$('#menus').append($('<label>').append($('<input type="checkbox">').val(m.id)).append(m.name + ' (' + (m.url || '') + ')')).append('<br>');
	});
	$.getJSON(ctx + '/admin/queryuserrabc', {type: type}, function (types) {
		if (types.length) {
			$('#typename').text(types[0].typename);
			$.each((types[0].levellist || '').split(','), function (i, id) { $('#menus :checkbox[value="' + id + '"]').prop('checked', true); });
		}
	});
});
function save() {
	var ids = $('#menus :checked').map(function () { return this.value; }).get();
	$.post(ctx + '/admin/editrabc', {type: type, levellist: ids.join(',')}, function () { alert('已保存'); });
}
</script>
</body>
</html>
